// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
