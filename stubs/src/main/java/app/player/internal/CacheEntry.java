// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
