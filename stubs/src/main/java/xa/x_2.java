/* Stand-in: kotlin.collections.MapsKt (N = mapOf(pairs), M, J = getValue, L, P = plus, S, O, I) (adapter under the minified name). */
package xa;

public class x_2 {
}
