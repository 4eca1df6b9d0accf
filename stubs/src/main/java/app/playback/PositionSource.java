// Stand-in for video_player's player position source.
package app.playback;

public interface PositionSource {
    long getPosition();

    long getDuration();
}
