// androidx-part:generated
// Stand-in for DefaultTrackSelector track info (compareTo).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g3;

public class g_2 {
    public int c(g3.g_2 p0) {
        return 0;
    }
}
