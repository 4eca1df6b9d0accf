// androidx-part:generated
// Stand-in for androidx.camera.camera2.pipe.CameraPipe.Config.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package pipe;

public class CameraPipeConfig {
    public CameraPipeConfig(android.content.Context p0) {
    }
    public CameraPipeConfig(android.content.Context p0, pipe.CameraExecutor p1, pipe.CameraBindings p2) {
    }
}
