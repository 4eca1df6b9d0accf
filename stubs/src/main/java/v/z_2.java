// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v;

public class z_2 extends android.hardware.camera2.CameraManager.AvailabilityCallback {
}
