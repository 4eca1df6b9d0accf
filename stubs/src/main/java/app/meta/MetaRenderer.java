// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.metadata.MetadataRenderer / TextRenderer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.meta;

public class MetaRenderer {
    public MetaRenderer(app.renderer.OutputListener p0) {
    }
    public MetaRenderer(app.renderer.OutputListener p0, android.os.Looper p1) {
    }
}
