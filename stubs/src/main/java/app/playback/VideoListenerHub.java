// Stand-in for media3's video renderer event hub: the listener told of video size changes. The
// renderer itself is not rebuilt.
package app.playback;

public class VideoListenerHub {
    /** Told of each new video size. */
    public interface SizeListener {
        void onVideoSizeChanged(app.media.DefaultCallback videoSize);
    }

    public SizeListener sizeListener;
}
