/* Stand-in: kotlin.collections.ArraysKt (adapter under the minified name). */
package collections;

public class ArraysKt {
}
