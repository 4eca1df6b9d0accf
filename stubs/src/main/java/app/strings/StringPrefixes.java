/* Stand-in: kotlin.text.StringsKt.startsWith (adapter under the minified name). */
package app.strings;

public class StringPrefixes {
}
