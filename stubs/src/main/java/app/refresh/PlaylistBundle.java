// androidx-part:generated
// Stand-in for DefaultHlsPlaylistTracker.MediaPlaylistBundle.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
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
