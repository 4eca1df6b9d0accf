// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.video.VideoFrameReleaseControl.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package video;

public class FrameController {
    public Renderer renderer;

    /** What the controller releases on its thread. */
    public interface Renderer {
        void release();
    }
}
