/* Stand-in: kotlin.collections.ArraysKt.filterNotNull / listOfNotNull (adapter under the minified name). */
package collections;

public class ArrayItems {
}
