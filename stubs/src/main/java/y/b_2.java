// androidx-part:generated
// Stand-in for androidx.camera.camera2.pipe.CameraGraph.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y;

public class b_2 {
    public y.f0_2 c;
}
