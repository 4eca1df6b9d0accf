/* Stand-in: kotlin.text.StringsKt__StringsJVMKt (e0 = startsWith, Z = endsWith, c0 = equals(ic), b0, f0 = replace) (adapter under the minified name). */
package pb;

public class p_2 {
}
