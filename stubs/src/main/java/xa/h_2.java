/* Stand-in for kotlin.collections.ArrayDeque under its minified name: a circular buffer with the internals
   the code reads (a = head, b = element array, c = size, b() = size, j(i) = index wrapped into the array). */
package xa;

import java.util.AbstractList;
import java.util.NoSuchElementException;

public class h_2 extends AbstractList {
    private static final Object[] EMPTY = new Object[0];
    public int a;
    public Object[] b = EMPTY;
    public int c;

    public h_2() {
    }

    /** size */
    public int b() {
        return c;
    }

    @Override
    public int size() {
        return c;
    }

    @Override
    public boolean isEmpty() {
        return c == 0;
    }

    /** Wraps an index past the end of the element array back to its start. */
    public int j(int index) {
        return index >= b.length ? index - b.length : index;
    }

    private void ensureCapacity(int minCapacity) {
        if (minCapacity <= b.length) {
            return;
        }
        int newCapacity = Math.max(minCapacity, b.length == 0 ? 10 : b.length + (b.length >> 1));
        Object[] grown = new Object[newCapacity];
        for (int i = 0; i < c; i++) {
            grown[i] = b[j(a + i)];
        }
        b = grown;
        a = 0;
    }

    public void addLast(Object element) {
        ensureCapacity(c + 1);
        b[j(a + c)] = element;
        c++;
        modCount++;
    }

    public void addFirst(Object element) {
        ensureCapacity(c + 1);
        a = a == 0 ? b.length - 1 : a - 1;
        b[a] = element;
        c++;
        modCount++;
    }

    @Override
    public boolean add(Object element) {
        addLast(element);
        return true;
    }

    public Object first() {
        if (c == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        return b[a];
    }

    public Object last() {
        if (c == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        return b[j(a + c - 1)];
    }

    public Object removeFirst() {
        if (c == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        Object element = b[a];
        b[a] = null;
        a = j(a + 1);
        c--;
        modCount++;
        return element;
    }

    public Object removeLast() {
        if (c == 0) {
            throw new NoSuchElementException("ArrayDeque is empty.");
        }
        int index = j(a + c - 1);
        Object element = b[index];
        b[index] = null;
        c--;
        modCount++;
        return element;
    }

    public Object removeFirstOrNull() {
        return c == 0 ? null : removeFirst();
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= c) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + c);
        }
        return b[j(a + index)];
    }

    @Override
    public Object set(int index, Object element) {
        Object old = get(index);
        b[j(a + index)] = element;
        return old;
    }

    /** removeAt (removeAll with a predicate removes through the iterator): the later elements move up one. */
    @Override
    public Object remove(int index) {
        Object old = get(index);
        for (int i = index; i < c - 1; i++) {
            b[j(a + i)] = b[j(a + i + 1)];
        }
        b[j(a + c - 1)] = null;
        c--;
        modCount++;
        return old;
    }

    @Override
    public void clear() {
        for (int i = 0; i < c; i++) {
            b[j(a + i)] = null;
        }
        a = 0;
        c = 0;
        modCount++;
    }
}
