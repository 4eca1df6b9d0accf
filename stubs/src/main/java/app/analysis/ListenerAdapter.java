// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class ListenerAdapter {
    public ListenerAdapter(int p0) {
    }
    public ListenerAdapter(int p0, app.analysis.GuardedImageReader p1, app.config.ImageAvailableListener p2) {
    }
}
