/* Stand-in: kotlin.text.StringsKt (isBlank, trim, contains, indexOf, split, substringAfterLast) (adapter under the minified name). */
package app.text;

public class StringUtils {
}
