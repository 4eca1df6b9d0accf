/* Stand-in: kotlin.collections.MapsKt (mapOf, mapCapacity, plus, toMap, linkedMapOf, builder) (adapter under the minified name). */
package collections;

public class MapUtils {
}
