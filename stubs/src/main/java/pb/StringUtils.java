/* Stand-in: kotlin.text.StringsKt (substringBefore, trim) (adapter under the minified name). */
package pb;

public class StringUtils {
}
