// androidx-part:generated
// Stand-in for DefaultTrackSelector.VideoTrackInfo/AudioTrackInfo.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g3;

public class h_2 {
    public int f;
    public h_2(int p0, g2.u0_2 p1, int p2, g3.k_2 p3, int p4) {
    }
}
