/* Stand-in: kotlin.text.StringsKt (take/takeLast as prefix/suffix) (adapter under the minified name). */
package strings;

public class StringUtils {
}
