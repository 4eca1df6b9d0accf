/* Stand-in: kotlin.ranges.RangesKt.until (adapter under the minified name). */
package app.core;

public class RangeUtil {
}
