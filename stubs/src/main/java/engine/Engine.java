// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl.ComponentListener (the renderer event listener that
// EventDispatcher.session holds; player is the outer ExoPlayerImpl).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package engine;

public class Engine {
    public engine.Player player;
}
