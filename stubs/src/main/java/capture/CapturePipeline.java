// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture.TakePictureManager/CaptureNode pipeline.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package capture;

public class CapturePipeline {
    public CaptureListener listener;
    public recorder.RequestQueue requestQueue;
}
