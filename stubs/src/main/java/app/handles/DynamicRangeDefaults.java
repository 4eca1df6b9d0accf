// androidx-part:generated
// Stand-in for camera2 DynamicRangesCompat defaults.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.handles;

public class DynamicRangeDefaults {
    public static app.camera.DynamicRangesHolder INSTANCE;
}
