// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture listener (sink).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package recorder;

public class CaptureListener {
    public pipeline.ResultSink sink;
}
