// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture.RequestWithCallback / TakePictureRequest.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package recorder;

public class CaptureRequest {
    public recorder.ImageCounter counter;
    public java.lang.Object id;
    public java.lang.Object resultFuture;
    public java.util.List stages = new java.util.ArrayList();
    public recorder.CaptureState state;
    public java.lang.String tagKey;
    public int timeout;
    public java.lang.Object reportProgress(int p0) {
        return null;
    }
}
