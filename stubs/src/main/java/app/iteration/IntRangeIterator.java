/* Stand-in: kotlin.ranges.IntProgressionIterator (adapter under the minified name). */
package app.iteration;

public class IntRangeIterator {
}
