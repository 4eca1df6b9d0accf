// androidx-part:generated
// Stand-in for media3 video renderer output state.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.player.internal;

public class CacheEntry {
    public app.player.internal.EventDispatcher eventDispatcher;
    public java.lang.Object firstFrameRendered;
    public android.view.Surface outputSurface;
    public engine.RenderSink renderSink;
    public CacheEntry(int p0, long p1, app.lookup.LookupHandler p2) {
    }
    public java.lang.Object updateSurfaceSize(int p0, int p1) {
        return null;
    }
}
