// androidx-part:generated
// Stand-in for androidx.appcompat.widget.ThemeUtils state sets.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package tint;

public class ThemeAttrs {
    public static int[] STATE_SET;
}
