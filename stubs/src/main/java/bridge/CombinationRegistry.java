// androidx-part:generated
// Stand-in for androidx.camera.camera2.internal.Camera2DeviceSurfaceManager (combinations map+lock).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package bridge;

public class CombinationRegistry {
    public java.lang.Object combinations;
    public java.lang.Object lock;
}
