// androidx-part:generated
// Stand-in for androidx.camera.core.ImageCaptureException: an exception with the capture error code.
package core;

public class CaptureException extends Exception {
    public final int imageCaptureError;

    public CaptureException(int imageCaptureError, java.lang.String message, java.lang.Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }
}
