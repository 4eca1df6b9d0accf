// androidx-part:generated
// Stand-in for CameraX surface target name / toUpperCase helpers.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.support;

public class SupportUtil {
    public static java.lang.String targetName(int p0) {
        return null;
    }
}
