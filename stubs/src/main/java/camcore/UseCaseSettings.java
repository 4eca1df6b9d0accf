// androidx-part:generated
// Stand-in for androidx.camera.core.impl.UseCaseConfig (SESSION_TYPE, TARGET_FRAME_RATE options).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camcore;

public class UseCaseSettings extends camcore.ConfigView {
    public static java.lang.Object PRIORITY;
    public static java.lang.Object SESSION_TYPE;
    public static java.lang.Object STRICT_FPS;
    public static java.lang.Object TARGET_FRAME_RATE;
    public int imageFormat() {
        return 0;
    }
    public int rateFor(android.util.Size p0) {
        return 0;
    }
    public java.lang.Object retrieve(java.lang.Object p0, java.lang.Boolean p1) {
        return null;
    }
    public java.lang.Object retrieve(java.lang.Object p0, java.lang.Integer p1) {
        return null;
    }
    public app.config.CaptureType captureType() {
        return null;
    }
    public camcore.ConfigSource configSource() {
        return null;
    }
}
