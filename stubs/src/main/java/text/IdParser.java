/* Stand-in: kotlin.text.StringsKt.toLongOrNull (adapter under the minified name). */
package text;

public class IdParser {
}
