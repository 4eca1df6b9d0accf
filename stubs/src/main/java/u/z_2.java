// androidx-part:generated
// Stand-in for androidx.camera.camera2.pipe.CameraStream.Config key.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package u;

public class z_2 {
    public z_2(da.f p0) {
    }
    public z_2(int p0) {
    }
    public z_2(io.flutter.plugin.common.BinaryMessenger p0) {
    }
}
