// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package sessions;

public class SessionUtils {
    public static java.lang.Object hasVideoCapture(java.util.ArrayList p0) {
        return null;
    }
    public static java.lang.Object stabilizationMode(java.util.ArrayList p0, bridge.StabilizationModeFunction p1) {
        return null;
    }
}
