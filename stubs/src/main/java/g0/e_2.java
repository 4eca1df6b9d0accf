// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture CaptureNode error event (id, exception).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g0;

public class e_2 {
    public e_2(int p0, b0.j1_2 p1) {
    }
}
