// androidx-part:generated
// Stand-in for androidx.camera.core.impl.Config (PROCESSOR_MODE option).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class CameraOptions {
    public static java.lang.Object PROCESSOR_MODE;
    public java.lang.Object retrieve(java.lang.Object p0, java.lang.Object p1) {
        return null;
    }
}
