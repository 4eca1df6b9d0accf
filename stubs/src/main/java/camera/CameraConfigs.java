// androidx-part:generated
// Stand-in for androidx.camera.core.impl.CameraConfigs.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camera;

public class CameraConfigs {
    public static java.lang.Object DEFAULT;
}
