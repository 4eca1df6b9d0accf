// androidx-part:generated
// Stand-in for media3 entry (a.b: the int by which app.customer.SortComparator kind 16 orders the entries).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package r4;

public class d_2 {
    public Item a;

    /** the entry's item; b is its ordering value */
    public static class Item {
        public int b;
    }
}
