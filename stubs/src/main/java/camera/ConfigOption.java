// androidx-part:generated
// Stand-in for androidx.camera.core.impl.Config.Option.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camera;

public class ConfigOption {
    public java.lang.Object token;
    public ConfigOption(java.lang.String p0, java.lang.Class p1, android.hardware.camera2.CaptureRequest.Key p2) {
    }
}
