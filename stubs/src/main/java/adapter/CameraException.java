// androidx-part:generated
// Stand-in for androidx.camera.core.internal.CameraUseCaseAdapter.CameraException.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package adapter;

public class CameraException extends java.lang.RuntimeException {
    public CameraException(java.lang.IllegalArgumentException p0) {
        super(p0 == null ? null : p0.toString(), p0);
    }
}
