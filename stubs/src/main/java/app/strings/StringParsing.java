/* Stand-in: kotlin.text.StringsKt.toLongOrNull (adapter under the minified name). */
package app.strings;

public class StringParsing {
}
