/* Stand-in: kotlin.collections.ArraysKt / SetsKt (Y = setOf(vararg), S = joinToString(bytes), P, X, U, V) (adapter under the minified name). */
package xa;

public class i_2 {
}
