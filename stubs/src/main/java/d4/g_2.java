// androidx-part:generated
// Stand-in for camera-camera2-pipe Dagger switching provider.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d4;

public class g_2 implements o8.b_2 {
    public g_2(w.e_2 p0, int p1, int p2) {
    }
    public java.lang.Object get() {
        return null;
    }
}
