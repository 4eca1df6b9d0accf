/* Stand-in: kotlin.text.StringsKt.isBlank (adapter under the minified name). */
package app.strings;

public class StringUtils {
}
