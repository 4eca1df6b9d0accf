// androidx-part:generated
// Stand-in for rtsp media track entry (a.c: the value by which app.customer.SortComparator's default kind orders
// the entries, null first).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package z2;

public class i_2 {
    public Track a;

    /** the entry's track; c is its ordering value */
    public static class Track {
        public java.lang.Comparable c;
    }
}
