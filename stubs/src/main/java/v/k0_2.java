// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v;

public class k0_2 {
    public java.lang.Object a;
    public java.lang.Object c(android.hardware.camera2.CameraCharacteristics.Key p0) {
        return null;
    }
}
