/* Stand-in: kotlin.ranges.RangesKt.until (adapter under the minified name). */
package bounds;

public class RangeUtils {
}
