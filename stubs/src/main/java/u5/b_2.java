/* Stand-in for com.google.common.primitives.Ints.IntArrayAsList (private in Guava) under its minified name: a
   fixed-size list view of a[b..c) of an int array; Guava's Ints.asList does the work. */
package u5;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public class b_2 extends AbstractList<Integer> implements RandomAccess {
    /** the array, the first index and the end index of the view */
    public final int[] a;
    public final int b;
    public final int c;
    private final List<Integer> view;

    public b_2(int[] array, int start, int end) {
        this.a = array;
        this.b = start;
        this.c = end;
        this.view = com.google.common.primitives.Ints.asList(array).subList(start, end);
    }

    @Override
    public Integer get(int index) {
        return view.get(index);
    }

    @Override
    public Integer set(int index, Integer element) {
        return view.set(index, element);
    }

    @Override
    public int size() {
        return view.size();
    }
}
