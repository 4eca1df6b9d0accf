// androidx-part:generated
// Stand-in for androidx.media3.common.Player.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package engine;

public class PlaybackEngine extends playback.Player {
    public int getAdGroupIndex() {
        return 0;
    }
    public int getAdIndex() {
        return 0;
    }
    public long getContentPosition() {
        return 0L;
    }
    public int getPeriodIndex() {
        return 0;
    }
    public player.MediaTimeline getTimeline() {
        return null;
    }
    public boolean isPlayingAd() {
        return false;
    }
}
