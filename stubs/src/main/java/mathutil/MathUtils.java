// androidx-part:generated
// Stand-in for androidx.core.math.MathUtils.clamp.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package mathutil;

public class MathUtils {
}
