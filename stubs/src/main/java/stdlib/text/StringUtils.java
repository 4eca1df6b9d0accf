/* Stand-in: kotlin.text.StringsKt (isBlank/isEmpty, trim) (adapter under the minified name). */
package stdlib.text;

public class StringUtils {
}
