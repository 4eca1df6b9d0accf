// androidx-part:generated
// Stand-in for CameraManager.AvailabilityCallback impl.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v;

public class l0_2 extends android.hardware.camera2.CameraManager.AvailabilityCallback {
}
