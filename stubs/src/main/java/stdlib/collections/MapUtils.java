/* Stand-in: kotlin.collections.MapsKt (mapCapacity, plus) (adapter under the minified name). */
package stdlib.collections;

public class MapUtils {
}
