// androidx-part:generated
// Stand-in for androidx.camera.core.imagecapture batch (pending).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package recorder;

public class CaptureBatch {
    public java.util.List pending = new java.util.ArrayList();
}
