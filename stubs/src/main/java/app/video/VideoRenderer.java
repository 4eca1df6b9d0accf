// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.video.MediaCodecVideoRenderer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.video;

public class VideoRenderer {
    public java.lang.Object listenerHub;
    public VideoRenderer(app.video.VideoRendererBuilder p0) {
    }
}
