/* Stand-in: kotlin.ranges.IntProgression (adapter under the minified name). */
package app.ranges;

public class IntSequence {
}
