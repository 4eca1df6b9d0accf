/* Stand-in: kotlin.collections.MapsKt (getValue, builder) (adapter under the minified name). */
package app.collection;

public class MapUtils {
}
