// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class CaptureException extends java.lang.RuntimeException {
    public CaptureException(int p0, java.lang.String p1, java.lang.Object p2) {
        super(p1, null);
    }
    public CaptureException(int p0, java.lang.String p1, java.io.IOException p2) {
        super(p1, p2);
    }
}
