/* Stand-in: kotlin.ranges.RangesKt.until (adapter under the minified name). */
package util;

public class Ranges {
}
