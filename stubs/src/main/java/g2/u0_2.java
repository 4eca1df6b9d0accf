// androidx-part:generated
// Stand-in for androidx.media3.common.TrackGroup.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g2;

public class u0_2 {
    public int a;
}
