/* Stand-in for com.google.common.collect.UnmodifiableListIterator (ImmutableList's iterator) under a renamed
   name: an r5.h0_2, a read-only list iterator over an immutable list from a start index. */
package collect;

public class ListCursor extends r5.h0_2 {
    public ListCursor(r5.j0_2 list, int start) {
        super(list, start);
    }
}
