// androidx-part:generated
// Stand-in for media3 format/track entry (a int, c float) – comparator target.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h3;

public class r_2 {
    public int a;
    public float c;
}
