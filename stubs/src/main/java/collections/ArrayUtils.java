/* Stand-in: kotlin.collections.ArraysKt (toList, asList, toSet, copyOfRange, joinToString, contains) + SetsKt.setOf (adapter under the minified name). */
package collections;

public class ArrayUtils {
}
