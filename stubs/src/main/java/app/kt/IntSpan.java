/* Stand-in: kotlin.ranges.IntRange (adapter under the minified name). */
package app.kt;

public class IntSpan {
}
