/* Stand-in: kotlin.text.StringsKt.toLongOrNull (adapter under the minified name). */
package app.text;

public class IdParser {
}
