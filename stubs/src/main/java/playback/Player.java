// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package playback;

public class Player {
    public net.melroro.ConnectionHolder audioSession;
    public android.content.Context context;
    public player.MediaTimeline getState() {
        return null;
    }
}
