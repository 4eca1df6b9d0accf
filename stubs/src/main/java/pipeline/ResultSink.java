// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture result consumer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package pipeline;

public class ResultSink {
    public java.lang.Object accept(recorder.CaptureResult p0) {
        return null;
    }
}
