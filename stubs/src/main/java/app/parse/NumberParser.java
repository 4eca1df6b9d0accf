/* Stand-in: kotlin.text.StringsKt.toBigDecimalOrNull (adapter under the minified name). */
package app.parse;

public class NumberParser {
}
