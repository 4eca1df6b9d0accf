// androidx-part:generated
// Stand-in for androidx.camera.camera2.pipe.CameraGraph.Config.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package y;

public class f0_2 {
    public java.util.Map b = new java.util.HashMap();
    public java.util.List g = new java.util.ArrayList();
}
