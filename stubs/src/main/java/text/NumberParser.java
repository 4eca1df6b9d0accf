/* Stand-in: kotlin.text.StringsKt.toBigDecimalOrNull (adapter under the minified name). */
package text;

public class NumberParser {
}
