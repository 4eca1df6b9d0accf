/* Stand-in: kotlin.ranges.IntProgressionIterator (adapter under the minified name). */
package mb;

public class IntRangeIterator {
}
