// androidx-part:generated
// Stand-in for androidx.camera.core.impl.SurfaceConfig.create.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.recorder;

public class StreamBuilder {
    public static java.lang.Object create(core.ImageFormat p0, core.IconDrawable p1, core.CustomerIdQuery p2) {
        return null;
    }
    public static java.lang.Object create(java.lang.Object p0, core.IconDrawable p1, core.CustomerIdQuery p2) {
        return null;
    }
}
