// androidx-part:generated
// Stand-in for VideoFrameReleaseHelper.VSyncSampler (choreographer).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package video;

public class VsyncCallback implements android.view.Choreographer.VsyncCallback {
    public android.view.Choreographer choreographer;
    public void onVsync(android.view.Choreographer.FrameData p0) {
    }
}
