/* Stand-in: kotlin.ranges.RangesKt.until (adapter under the minified name). */
package app.util3;

public class RangesKt {
}
