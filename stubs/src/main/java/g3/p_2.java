// androidx-part:generated
// Stand-in for DefaultTrackSelector VideoTrackInfo (c=compare).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g3;

public class p_2 {
    public boolean e;
    public java.lang.Object f;
    public boolean h;
    public java.lang.Object j;
    public java.lang.Object k;
    public static int c(g3.p_2 p0, g3.p_2 p1) {
        return 0;
    }
}
