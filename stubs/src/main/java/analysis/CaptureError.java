// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture ProcessingRequest capture error (ImageCaptureException holder).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package analysis;

public class CaptureError extends Exception {
}
