// androidx-part:generated
// Stand-in for CameraX StabilizationMode (PREVIEW, ON).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package stabilization;

public class StabilizationMode {
    public static java.lang.Object ON;
    public static java.lang.Object PREVIEW;
}
