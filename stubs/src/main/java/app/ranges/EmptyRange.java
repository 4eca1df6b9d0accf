/* Stand-in: kotlin.ranges.IntRange/IntProgression (adapter under the minified name). */
package app.ranges;

public class EmptyRange {
}
