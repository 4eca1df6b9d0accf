// androidx-part:generated
// Stand-in for androidx.camera.core.impl.Config.Option.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.config;

public class ConfigOption {
}
