// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.Renderer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.extractor;

public interface Renderer {
}
