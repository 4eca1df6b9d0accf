// androidx-part:generated
// Stand-in for camera2 CameraManager holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v;

public class m0_2 {
    public android.hardware.camera2.CameraManager c;
}
