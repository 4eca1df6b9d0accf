// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.PlaylistTimeline.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package engine;

public class PlaylistTimeline extends media.MediaTimeline {
    public java.lang.Object timelines;
}
