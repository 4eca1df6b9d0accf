/* Stand-in: kotlin.collections.CollectionsKt__CollectionsKt (R = listOf(vararg), W, P, Q, V, T, S) (adapter under the minified name). */
package xa;

public class l_2 {
}
