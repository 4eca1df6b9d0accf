// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package pipe;

public class CameraPipeConfig {
    public CameraPipeConfig(android.content.Context p0) {
    }
    public CameraPipeConfig(android.content.Context p0, pipe.CameraExecutor p1, pipe.CameraBindings p2) {
    }
}
