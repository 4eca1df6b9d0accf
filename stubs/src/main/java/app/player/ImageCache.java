// Stand-in for video_player's queuing event sink holder: the sink events are delivered to.
package app.player;

public final class ImageCache {
    public Object callback;
}
