/* Stand-in: kotlin.text.StringsKt__StringsKt (adapter under the minified name). */
package pb;

public class StringsKt__StringsKt {
}
