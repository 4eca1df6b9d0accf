/* Stand-in: kotlin.collections.ArraysKt (toSet) (adapter under the minified name). */
package arrays;

public class ArrayUtils {
}
