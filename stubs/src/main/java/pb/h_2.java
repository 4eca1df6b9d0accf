/* Stand-in: kotlin.text.StringsKt__StringsKt (E0=trim, p0=indexOf, g0=contains, x0=split, B0=substringBefore...) (adapter under the minified name). */
package pb;

public class h_2 {
}
