/* Stand-in: kotlin.ranges.IntRange (adapter under the minified name). */
package numbers;

public class NumberRange {
}
