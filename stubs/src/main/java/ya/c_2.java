/* Stand-in for kotlin.collections.builders.ListBuilder (buildList { }) under its minified name: a growable list
   that is made read-only when built. b is its length (b() the size), c marks it read-only, h() checks that it
   can still be changed, d is the empty built list. */
package ya;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.RandomAccess;

public class c_2<E> extends AbstractList<E> implements RandomAccess {
    /** the empty, read-only list */
    public static final c_2 d = readOnlyEmpty();

    private Object[] a;
    /** length */
    public int b;
    /** isReadOnly */
    public boolean c;

    public c_2(int initialCapacity) {
        this.a = new Object[Math.max(initialCapacity, 0)];
    }

    private static c_2 readOnlyEmpty() {
        c_2 empty = new c_2(0);
        empty.c = true;
        return empty;
    }

    /** checkIsMutable() */
    public void h() {
        if (c) {
            throw new UnsupportedOperationException();
        }
    }

    /** size */
    public int b() {
        return b;
    }

    @Override
    public int size() {
        return b;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        if (index < 0 || index >= b) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + b);
        }
        return (E) a[index];
    }

    @Override
    @SuppressWarnings("unchecked")
    public E set(int index, E element) {
        h();
        E old = get(index);
        a[index] = element;
        return old;
    }

    @Override
    public void add(int index, E element) {
        h();
        if (index < 0 || index > b) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + b);
        }
        if (b == a.length) {
            a = Arrays.copyOf(a, Math.max(4, a.length * 2));
        }
        System.arraycopy(a, index, a, index + 1, b - index);
        a[index] = element;
        b++;
        modCount++;
    }

    @Override
    public E remove(int index) {
        h();
        E old = get(index);
        System.arraycopy(a, index + 1, a, index, b - index - 1);
        a[--b] = null;
        modCount++;
        return old;
    }
}
