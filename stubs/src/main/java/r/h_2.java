// androidx-part:generated
// Stand-in for camera-pipe factory.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package r;

public class h_2 {
    public r.g_2 a(int p0, h0.i2_2 p1, boolean p2, app.bridge.e0_2 p3, java.lang.Object p4, java.util.Map p5, java.util.Map p6) {
        return null;
    }
}
