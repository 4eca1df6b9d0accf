// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package core;

public class CaptureException {
    public CaptureException(int p0, java.lang.String p1, java.lang.Throwable p2) {
    }
}
