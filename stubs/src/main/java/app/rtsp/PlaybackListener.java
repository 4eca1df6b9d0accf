// Stand-in for media3 RTSP's playback event listener: told when PLAY succeeds, with the start
// position in ms and the RTP-Info track entries.
package app.rtsp;

public interface PlaybackListener {
    void onPlaybackStarted(long startPositionMs, app.collect.Cues trackTimingList);
}
