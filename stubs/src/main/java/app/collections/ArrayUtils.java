/* Stand-in: kotlin.collections.ArraysKt / SetsKt (adapter under the minified name). */
package app.collections;

public class ArrayUtils {
}
