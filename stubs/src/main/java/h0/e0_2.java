// androidx-part:generated
// Stand-in for androidx.camera.core.impl.CameraInternal.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class e0_2 {
    public v5.c_2 release() {
        return null;
    }
}
