// androidx-part:generated
// Stand-in for androidx.appcompat.widget.ThemeUtils (getThemeAttrColor etc.).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package tint;

public class TintResolver {
    public static int[] CHECKED_STATES;
    public static int[] DISABLED_STATES;
    public static int[] EMPTY_STATES;
    public static int[] FOCUSED_STATES;
    public static int[] PRESSED_STATES;
}
