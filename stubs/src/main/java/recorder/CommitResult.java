// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture processing result (requestId, error).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package recorder;

public class CommitResult {
    public analysis.CaptureError error;
    public java.lang.Object requestId;
}
