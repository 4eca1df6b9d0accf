// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package tint;

public class TintResolver {
    public static int[] CHECKED_STATES;
    public static int[] DISABLED_STATES;
    public static int[] EMPTY_STATES;
    public static int[] FOCUSED_STATES;
    public static int[] PRESSED_STATES;
}
