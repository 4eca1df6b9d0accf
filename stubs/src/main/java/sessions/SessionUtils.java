// androidx-part:generated
// Stand-in for CameraX SupportedSurfaceCombination helpers (stabilizationMode, hasVideoCapture).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package sessions;

public class SessionUtils {
    public static boolean hasVideoCapture(java.util.ArrayList p0) {
        return false;
    }
    public static stabilization.StabilizationMode stabilizationMode(java.util.ArrayList p0, bridge.StabilizationModeFunction p1) {
        return null;
    }
}
