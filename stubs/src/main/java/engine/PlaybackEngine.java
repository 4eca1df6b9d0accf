// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package engine;

public class PlaybackEngine {
    public java.lang.Object getAdGroupIndex() {
        return null;
    }
    public java.lang.Object getAdIndex() {
        return null;
    }
    public java.lang.Object getContentPosition() {
        return null;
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
