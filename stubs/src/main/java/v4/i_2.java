// androidx-part:generated
// Stand-in for muxer track (id, format).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v4;

public class i_2 {
    public i_2(int p0) {
    }
    public i_2(int p0, g2.p_2 p1) {
    }
}
