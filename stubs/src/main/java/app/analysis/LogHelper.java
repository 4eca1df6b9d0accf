// androidx-part:generated
// Stand-in for androidx.camera.core.Logger (warn, error).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class LogHelper {
    public static java.lang.Object error(java.lang.String p0, java.lang.String p1) {
        return null;
    }
    public static java.lang.Object warn(java.lang.String p0, java.lang.String p1) {
        return null;
    }
}
