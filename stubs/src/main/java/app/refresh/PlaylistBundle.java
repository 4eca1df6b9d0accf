// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.refresh;

public class PlaylistBundle {
    public java.lang.Object loadPending;
    public java.lang.Object load(android.net.Uri p0) {
        return null;
    }
    public java.lang.Object refresh(boolean p0) {
        return null;
    }
}
