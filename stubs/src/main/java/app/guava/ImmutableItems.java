/* Stand-in for com.google.common.collect.ImmutableList (RegularImmutableList) under this name: an r5.j0_2 (the
   code's other name of ImmutableList) holding its elements in a Guava ImmutableList; count is the list's size
   as the code reads it (the field of RegularImmutableList). */
package app.guava;

import com.google.common.collect.ImmutableList;

public class ImmutableItems<E> extends r5.j0_2<E> {
    private final ImmutableList<E> elements;
    public final int count;

    public ImmutableItems(ImmutableList<E> elements) {
        this.elements = elements;
        this.count = elements.size();
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return count;
    }
}
