// Stand-in for androidx.core.math.MathUtils: clamp keeps a value within a range.
package mathutil;

public class MathUtils {
    /** The value kept within [min, max]. */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }
}
