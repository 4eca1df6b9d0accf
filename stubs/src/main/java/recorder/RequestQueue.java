// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture.TakePictureManager queue.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package recorder;

public class RequestQueue {
    public java.util.ArrayDeque requests = new java.util.ArrayDeque();
    public java.lang.Object dispatch() {
        return null;
    }

    /** The pipeline's name for dispatch(): issues the next queued request. */
    public void processNext() {
        dispatch();
    }
}
