/* Stand-in: kotlin.ranges.IntRange (adapter under the minified name). */
package app.ranges;

public class IntRange {
}
