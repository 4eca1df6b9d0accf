// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package video;

public class VsyncCallback implements android.view.Choreographer.VsyncCallback {
    public android.view.Choreographer choreographer;
    public void onVsync(android.view.Choreographer.FrameData p0) {
    }
}
