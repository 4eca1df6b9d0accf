// androidx-part:generated
// Stand-in for androidx.camera.core.impl.Config.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camera;

public class Config {
    public java.lang.Object listOptions() {
        return null;
    }
    public java.lang.Object retrieveOption(camera.ConfigOption p0) {
        return null;
    }
}
