// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.video.spherical.CameraMotionRenderer.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.motion;

public class MotionRenderer {
}
