// androidx-part:generated
// Stand-in for androidx.camera.core.ImageCaptureException.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package b0;

public class j1_2 extends java.lang.RuntimeException {
    public j1_2(int p0) {
    }
    public j1_2(int p0, java.lang.String p1, java.lang.Object p2) {
        super(p1, null);
    }
    public j1_2(int p0, java.lang.String p1, java.lang.IllegalStateException p2) {
        super(p1, p2);
    }
}
