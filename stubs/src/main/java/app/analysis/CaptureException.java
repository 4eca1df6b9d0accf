// androidx-part:generated
// Stand-in for CameraX capture exception (code).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class CaptureException extends java.lang.RuntimeException {
    public CaptureException(int p0, java.lang.String p1, java.lang.Object p2) {
        super(p1, null);
    }
    public CaptureException(int p0, java.lang.String p1, java.io.IOException p2) {
        super(p1, p2);
    }
}
