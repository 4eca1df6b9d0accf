// androidx-part:generated
// Stand-in for camera config source (LazyState).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.media;

public class ConfigSource {
}
