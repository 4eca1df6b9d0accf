/* Stand-in for com.google.common.collect.RegularImmutableList under its minified name: an r5.j0_2 holding its
   elements in a Guava ImmutableList; e is the empty list (RegularImmutableList.EMPTY). */
package r5;

import com.google.common.collect.ImmutableList;

public class a1_2<E> extends j0_2<E> {
    /** RegularImmutableList.EMPTY */
    public static final a1_2 e = new a1_2(ImmutableList.of());

    private final ImmutableList<E> elements;

    a1_2(ImmutableList<E> elements) {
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
