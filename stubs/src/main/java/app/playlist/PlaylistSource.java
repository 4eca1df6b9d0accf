// androidx-part:generated
// Stand-in for HLS playlist source.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.playlist;

public class PlaylistSource {
    public app.lang.Ref trackerRef;
}
