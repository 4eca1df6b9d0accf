/* Stand-in: kotlin.ranges.IntProgressionIterator (adapter under the minified name). */
package app.ranges;

public class IntProgressionIterator {
}
