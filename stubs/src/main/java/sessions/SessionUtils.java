// androidx-part:generated
// Stand-in for CameraX SupportedSurfaceCombination helpers (stabilizationMode, hasVideoCapture).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package sessions;

public class SessionUtils {
    public static java.lang.Object hasVideoCapture(java.util.ArrayList p0) {
        return null;
    }
    public static java.lang.Object stabilizationMode(java.util.ArrayList p0, bridge.StabilizationModeFunction p1) {
        return null;
    }
}
