// androidx-part:generated
// Stand-in for androidx.camera.core.impl.ImageCaptureConfig.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.config;

public class CaptureConfig {
    public static java.lang.Object OPTION_CAPTURE_MODE;
    public CaptureConfig(java.lang.Object p0) {
    }
}
