// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package adapter;

public class CameraException extends java.lang.RuntimeException {
    public CameraException(java.lang.IllegalArgumentException p0) {
        super(p0 == null ? null : p0.toString(), p0);
    }
}
