// androidx-part:generated
// Stand-in for video listener hub.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.playback;

public class VideoListenerHub {
    public java.lang.Object sizeListener;
}
