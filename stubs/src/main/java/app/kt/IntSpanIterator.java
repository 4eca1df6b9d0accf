/* Stand-in: kotlin.ranges.IntProgressionIterator (adapter under the minified name). */
package app.kt;

public class IntSpanIterator {
}
