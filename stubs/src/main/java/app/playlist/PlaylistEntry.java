// androidx-part:generated
// Stand-in for HLS DefaultHlsPlaylistTracker.MediaPlaylistBundle entry.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.playlist;

public class PlaylistEntry {
    public java.lang.Object uri;
}
