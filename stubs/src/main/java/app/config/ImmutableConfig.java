// androidx-part:generated
// Stand-in for androidx.camera.core.impl.OptionsBundle.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.config;

public class ImmutableConfig {
    public static java.lang.Object from(app.config.MutableConfig p0) {
        return null;
    }
}
