// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v;

public class m0_2 {
    public android.hardware.camera2.CameraManager c;
}
