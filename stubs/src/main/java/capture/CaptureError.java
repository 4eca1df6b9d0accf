// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package capture;

public class CaptureError {
    public CaptureError(int p0, core.CaptureException p1) {
    }
}
