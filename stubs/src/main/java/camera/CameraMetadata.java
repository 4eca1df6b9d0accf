// androidx-part:generated
// Stand-in for camera2 CameraCharacteristicsCompat.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package camera;

public class CameraMetadata {
}
