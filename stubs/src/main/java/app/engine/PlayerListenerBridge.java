// androidx-part:generated
// Stand-in for ExoPlayerImpl.ComponentListener.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.engine;

public class PlayerListenerBridge {
    public app.engine.PlayerCore player;
}
