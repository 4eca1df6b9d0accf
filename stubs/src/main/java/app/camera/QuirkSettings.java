// androidx-part:generated
// Stand-in for androidx.camera.core.impl.QuirkSettings.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.camera;

public class QuirkSettings {
    public QuirkSettings(boolean p0) {
    }
    public QuirkSettings(boolean p0, java.util.HashSet p1, java.util.HashSet p2) {
    }
}
