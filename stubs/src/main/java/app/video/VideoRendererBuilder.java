// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.video;

public class VideoRendererBuilder {
    public java.lang.Object allowedJoiningTimeMs;
    public boolean built;
    public java.lang.Object codecSelector;
    public java.lang.Object eventHandler;
    public java.lang.Object eventListener;
    public java.lang.Object maxDroppedFramesToNotify;
    public VideoRendererBuilder(android.content.Context p0) {
    }
}
