// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package stabilization;

public class StabilizationMode {
    public static java.lang.Object ON;
    public static java.lang.Object PREVIEW;
}
