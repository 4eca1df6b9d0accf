// androidx-part:generated
// Stand-in for androidx.camera.video internal.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y0;

public class p0 {
    public java.lang.Object e(java.lang.Object p0, h0.t2_2 p1, boolean p2) {
        return null;
    }
}
