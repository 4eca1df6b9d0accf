/* Stand-in: kotlin.collections.ArraysKt (asList, listOfNotNull) (adapter under the minified name). */
package app.collect;

public class ArrayUtils {
}
