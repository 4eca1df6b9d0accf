// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture capture result.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package recorder;

public class CaptureResult {
    public CaptureResult(recorder.CaptureRequest p0) {
    }
    public CaptureResult(recorder.CaptureRequest p0, analysis.OrderCallback p1) {
    }
}
