/* Stand-in: kotlin.text.StringsKt__StringNumberConversionsJVMKt (W = toBigDecimalOrNull) (adapter under the minified name). */
package pb;

public class n_2 {
}
