// androidx-part:generated
// Stand-in for camera-camera2-pipe Dagger switching provider.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package e1;

public class c_2 implements o8.b_2 {
    public c_2(app.camera2.ConfigHolder p0) {
    }
    public c_2(app.camera2.ConfigHolder p0, app.camera2.ComponentScope p1, app.camera2.CameraComponents p2, int p3) {
    }
    public java.lang.Object get() {
        return null;
    }
}
