/* Stand-in: kotlin.collections.ArraysKt (toArrayList? = arrayListOf, toHex = joinToString) (adapter under the minified name). */
package stdlib.collections;

public class ArrayUtils {
}
