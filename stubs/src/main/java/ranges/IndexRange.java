/* Stand-in: kotlin.ranges.IntRange (adapter under the minified name). */
package ranges;

public class IndexRange {
}
