// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.meta;

public class MetaRenderer {
    public MetaRenderer(app.renderer.OutputListener p0) {
    }
    public MetaRenderer(app.renderer.OutputListener p0, android.os.Looper p1) {
    }
}
