// androidx-part:generated
// Stand-in for androidx.core.graphics.ColorUtils.compositeColors.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package color;

public class ColorMath {
    public static int blend(int p0, int p1) {
        return 0;
    }
}
