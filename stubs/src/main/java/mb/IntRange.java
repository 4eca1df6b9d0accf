/* Stand-in: kotlin.ranges.IntRange (adapter under the minified name). */
package mb;

public class IntRange {
}
