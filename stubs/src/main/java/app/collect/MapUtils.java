/* Stand-in: kotlin.collections.MapsKt (mapCapacity, toMap) (adapter under the minified name). */
package app.collect;

public class MapUtils {
}
