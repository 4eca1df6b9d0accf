/* Stand-in: kotlin.ranges.IntProgressionIterator (adapter under the minified name). */
package numbers;

public class NumberCursor {
}
