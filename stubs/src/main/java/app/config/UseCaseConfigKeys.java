// androidx-part:generated
// Stand-in for androidx.camera.core.impl.UseCaseConfig options.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.config;

public class UseCaseConfigKeys {
    public static java.lang.Object OPTION_CAPTURE_TYPE;
    public static app.config.ConfigOption OPTION_PRIORITY;
}
