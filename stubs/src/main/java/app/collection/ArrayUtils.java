/* Stand-in: kotlin.collections.ArraysKt (asList, listOfNotNull) (adapter under the minified name). */
package app.collection;

public class ArrayUtils {
}
