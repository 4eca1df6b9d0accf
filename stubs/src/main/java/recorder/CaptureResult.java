// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package recorder;

public class CaptureResult {
    public CaptureResult(recorder.CaptureRequest p0) {
    }
    public CaptureResult(recorder.CaptureRequest p0, analysis.OrderCallback p1) {
    }
}
