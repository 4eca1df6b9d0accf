// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture.TakePictureManager state.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package recorder;

public class CaptureState {
    public boolean closed;
    public recorder.CountHolder counter;
    public boolean imageCaptured;
    public futures.FutureHolder listener;
    public recorder.RequestQueue queue;
    public java.lang.Object finish() {
        return null;
    }
}
