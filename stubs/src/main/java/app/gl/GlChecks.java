// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.gl;

public class GlChecks {
    public static java.lang.Object checkGlThread(java.lang.Object p0) {
        return null;
    }
    public static java.lang.Object checkInitialized(java.lang.Object p0, boolean p1) {
        return null;
    }
}
