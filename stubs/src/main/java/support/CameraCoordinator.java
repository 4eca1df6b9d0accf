// androidx-part:generated
// Stand-in for androidx.camera.core.concurrent.CameraCoordinator.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package support;

public class CameraCoordinator {
}
