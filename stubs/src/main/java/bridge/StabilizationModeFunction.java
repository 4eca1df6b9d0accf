// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package bridge;

public class StabilizationModeFunction {
    public StabilizationModeFunction(int p0) {
    }
    public StabilizationModeFunction(int p0, java.util.HashMap p1, camcore.CameraDetails p2) {
    }
}
