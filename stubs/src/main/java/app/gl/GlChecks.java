// androidx-part:generated
// Stand-in for CameraX GL utils checks (OpenGlRenderer).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.gl;

public class GlChecks {
    public static java.lang.Object checkGlThread(java.lang.Object p0) {
        return null;
    }
    public static java.lang.Object checkInitialized(java.lang.Object p0, boolean p1) {
        return null;
    }
}
