// androidx-part:generated
// Stand-in for CameraX stabilization-mode lambda.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package bridge;

public class StabilizationModeFunction {
    public StabilizationModeFunction(int p0) {
    }
    public StabilizationModeFunction(int p0, java.util.HashMap p1, camcore.CameraDetails p2) {
    }
}
