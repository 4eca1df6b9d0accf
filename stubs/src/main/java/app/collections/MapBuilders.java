/* Stand-in: kotlin.collections.MapsKt.mutableMapOf (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class MapBuilders {
    private MapBuilders() {
    }

    public static java.util.LinkedHashMap mutableMapOf(wa.d_2... pairs) {
        return xa.x_2.N(pairs);
    }
}
