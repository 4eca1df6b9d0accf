/* Stand-in: kotlin.ranges.RangesKt.until (adapter under the minified name). */
package intervals;

public class RangeUtils {
}
