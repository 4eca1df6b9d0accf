/* Stand-in: kotlin.ranges.RangesKt.until (adapter under the minified name). */
package app.range;

public class IntRanges {
}
