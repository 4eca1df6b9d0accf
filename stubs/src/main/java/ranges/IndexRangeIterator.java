/* Stand-in: kotlin.ranges.IntProgressionIterator (adapter under the minified name). */
package ranges;

public class IndexRangeIterator {
}
