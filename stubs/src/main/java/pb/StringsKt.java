/* Stand-in: kotlin.text.StringsKt (adapter under the minified name). */
package pb;

public class StringsKt {
}
