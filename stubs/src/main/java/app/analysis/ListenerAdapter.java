// androidx-part:generated
// Stand-in for ImageReader listener adapter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class ListenerAdapter extends app.config.ImageAvailableListener {
    public ListenerAdapter(int p0) {
    }
    public ListenerAdapter(int p0, app.analysis.GuardedImageReader p1, app.config.ImageAvailableListener p2) {
    }
}
