// androidx-part:generated
// Stand-in for androidx.camera.core.impl.SurfaceConfig.ConfigSize default.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package core;

public class Spacing {
    public static core.CustomerIdQuery DEFAULT;
}
