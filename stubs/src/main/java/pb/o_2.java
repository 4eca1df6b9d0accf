/* Stand-in: kotlin.text.StringsKt__StringNumberConversionsKt (Y = toLongOrNull, X = toIntOrNull) (adapter under the minified name). */
package pb;

public class o_2 {
}
