// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.text.TextRenderer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.subtitle;

public class SubtitleRenderer {
    public SubtitleRenderer(app.renderer.OutputListener p0) {
    }
    public SubtitleRenderer(app.renderer.OutputListener p0, android.os.Looper p1) {
    }
}
