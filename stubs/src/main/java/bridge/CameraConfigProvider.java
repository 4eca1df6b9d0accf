// androidx-part:generated
// Stand-in for androidx.camera.camera2 CameraConfig/stream config provider.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package bridge;

public class CameraConfigProvider {
}
