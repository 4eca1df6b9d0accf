/* Stand-in: kotlin.text.StringsKt (adapter under the minified name). */
package text;

public class StringsKt {
}
