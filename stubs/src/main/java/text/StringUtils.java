/* Stand-in: kotlin.text.StringsKt (isBlank, trim, split, removeSuffix, take, padEnd) (adapter under the minified name). */
package text;

public class StringUtils {
}
