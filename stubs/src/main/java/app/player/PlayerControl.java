// Stand-in for video_player's playback control flags.
package app.player;

public final class PlayerControl {
    public boolean forceRefresh;
}
