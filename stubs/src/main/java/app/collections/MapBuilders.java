/* Stand-in: kotlin.collections.MapsKt.mutableMapOf (adapter under the minified name). */
package app.collections;

public class MapBuilders {
}
