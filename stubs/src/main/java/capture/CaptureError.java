// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture capture error (id, ImageCaptureException).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package capture;

public class CaptureError {
    public CaptureError(int p0, core.CaptureException p1) {
    }
}
