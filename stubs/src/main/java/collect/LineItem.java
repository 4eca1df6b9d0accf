/* Stand-in for com.google.common.collect.ImmutableList under a renamed name: an r5.j0_2 (the code's other name
   of ImmutableList) holding its elements in a Guava ImmutableList; EMPTY_CURSOR is the shared empty iterator. */
package collect;

import com.google.common.collect.ImmutableList;

public class LineItem<E> extends r5.j0_2<E> {
    /** ImmutableList.EMPTY_ITR */
    public static final ListCursor EMPTY_CURSOR = new ListCursor(null, 0);

    private final ImmutableList<E> elements;

    public LineItem(ImmutableList<E> elements) {
        this.elements = elements;
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
