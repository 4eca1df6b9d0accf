// androidx-part:generated
// Stand-in for androidx.camera.camera2.pipe CameraStream.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package u;

public class m1_2 {
    public int a;
    public m1_2(int p0) {
    }
}
