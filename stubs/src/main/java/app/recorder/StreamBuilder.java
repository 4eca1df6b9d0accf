// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.recorder;

public class StreamBuilder {
    public static java.lang.Object create(core.ImageFormat p0, core.IconDrawable p1, core.CustomerIdQuery p2) {
        return null;
    }
    public static java.lang.Object create(java.lang.Object p0, core.IconDrawable p1, core.CustomerIdQuery p2) {
        return null;
    }
}
