/* Stand-in for com.google.common.collect.ImmutableList.Itr (an UnmodifiableListIterator) under its minified
   name: a read-only list iterator over an r5.j0_2 from a start index; hands on to java.util's list iterator. */
package r5;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class h0_2 implements ListIterator<Object> {
    private final j0_2 list;
    private final int start;
    private ListIterator<Object> delegate;

    public h0_2(j0_2 list, int start) {
        this.list = list;
        this.start = start;
    }

    /** Made on first use: the shared empty iterator is created while the list classes are still loading. */
    @SuppressWarnings("unchecked")
    private ListIterator<Object> delegate() {
        if (delegate == null) {
            delegate = Collections.unmodifiableList(list != null ? (List<Object>) list : a1_2.e).listIterator(start);
        }
        return delegate;
    }

    @Override public boolean hasNext() { return delegate().hasNext(); }
    @Override public Object next() { return delegate().next(); }
    @Override public boolean hasPrevious() { return delegate().hasPrevious(); }
    @Override public Object previous() { return delegate().previous(); }
    @Override public int nextIndex() { return delegate().nextIndex(); }
    @Override public int previousIndex() { return delegate().previousIndex(); }
    @Override public void remove() { throw new UnsupportedOperationException(); }
    @Override public void set(Object e) { throw new UnsupportedOperationException(); }
    @Override public void add(Object e) { throw new UnsupportedOperationException(); }
}
