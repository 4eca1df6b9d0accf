// androidx-part:generated
// Stand-in for androidx.camera.video internal.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y0;

public class n0_2 {
    public java.lang.Object w;
    public java.lang.Object R() {
        return null;
    }
    public java.lang.Object e() {
        return null;
    }
}
