// androidx-part:generated
// Stand-in for DefaultTrackSelector format ordering holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g3;

public class q_2 {
    public static r5.y0_2 k;
}
