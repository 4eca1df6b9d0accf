// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.config;

public class ImmutableConfig {
    public static java.lang.Object from(app.config.MutableConfig p0) {
        return null;
    }
}
