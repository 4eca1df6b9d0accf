// Stand-in for the CameraX capture pipeline's listener holder (androidx.camera.core.imagecapture
// internals, not on Maven Central): value holds the CaptureCallbacks that receive capture errors.
package capture;

public class CaptureListener {
    public Object value;
}
