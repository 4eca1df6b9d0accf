/* Stand-in: kotlin.collections.MapsKt (mapOf, toMap, plus) (adapter under the minified name). */
package app.collections;

public class MapUtils {
}
