// Stand-in for CameraX's CameraAccessExceptionCompat: wraps the camera2 access failure.
package app.analysis;

public class CameraAccessError extends Exception {
    public CameraAccessError(Throwable cause) {
        super(cause);
    }
}
