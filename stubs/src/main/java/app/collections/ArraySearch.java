/* Stand-in: kotlin.collections.ArraysKt.contains (adapter under the minified name). */
package app.collections;

public class ArraySearch {
}
