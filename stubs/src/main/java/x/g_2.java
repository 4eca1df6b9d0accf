/* Stand-in: kotlin.ranges.RangesKt (G = until, t, b, d, c = coerceIn etc.) (adapter under the minified name). */
package x;

public class g_2 {
}
