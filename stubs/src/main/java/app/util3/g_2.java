/* Stand-in: kotlin.ranges.RangesKt (coerceIn/coerceAtLeast) (adapter under the minified name). */
package app.util3;

public class g_2 {
}
