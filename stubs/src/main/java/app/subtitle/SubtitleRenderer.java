// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.subtitle;

public class SubtitleRenderer {
    public SubtitleRenderer(app.renderer.OutputListener p0) {
    }
    public SubtitleRenderer(app.renderer.OutputListener p0, android.os.Looper p1) {
    }
}
