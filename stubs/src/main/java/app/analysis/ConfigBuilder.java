// androidx-part:generated
// Stand-in for CameraX UseCaseConfig builder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class ConfigBuilder {
    public app.config.MutableConfig config;
    public ConfigBuilder(int p0) {
    }
}
