// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.BaseRenderer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.renderer;

public class BaseRenderer {
}
