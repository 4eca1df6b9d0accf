/* Stand-in for kotlin.jvm.internal.ArrayIterator under its minified name: iterates the elements of an array or of
   an enum's entries. */
package kb;

import java.util.Iterator;

@SuppressWarnings("rawtypes")
public final class a_2 implements Iterator {
    private final Iterator iterator;

    public a_2(Object[] items) {
        this.iterator = kotlin.jvm.internal.ArrayIteratorKt.iterator(items);
    }

    public a_2(java.util.Collection items) {
        this.iterator = items.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
