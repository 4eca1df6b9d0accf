// androidx-part:generated
// Stand-in for MediaCodecVideoRenderer.Builder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.video;

public class VideoRendererBuilder {
    public java.lang.Object allowedJoiningTimeMs;
    public boolean built;
    public java.lang.Object codecSelector;
    public android.os.Handler eventHandler;
    public java.lang.Object eventListener;
    public java.lang.Object maxDroppedFramesToNotify;
    public VideoRendererBuilder(android.content.Context p0) {
    }
}
