// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.playlist;

public class PlaylistTracker {
    public Registry registry;

    /** The tracker's playlist bundles by playlist uri. */
    public static class Registry {
        public java.util.Map bundles = new java.util.HashMap();
    }
}
