// androidx-part:generated
// Stand-in for androidx.camera.video.Recorder audio state (f0 = amplitude).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y0;

public class e0_2 {
    public java.lang.Object f0;
}
