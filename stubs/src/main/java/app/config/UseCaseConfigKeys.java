// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.config;

public class UseCaseConfigKeys {
    public static java.lang.Object OPTION_CAPTURE_TYPE;
    public static app.config.ConfigOption OPTION_PRIORITY;
}
