// androidx-part:generated
// Stand-in for androidx.camera.core.ImageCaptureException.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package core;

public class CaptureException {
    public CaptureException(int p0, java.lang.String p1, java.lang.Throwable p2) {
    }
}
