/* Stand-in for kotlin.collections.EmptyMap under a renamed name: each field is the real empty map. */
package app.collections;

public final class EmptyMap {
    /** the one empty read-only map of the Kotlin library */
    public static final java.util.Map a = kotlin.collections.MapsKt.emptyMap();
    public static final java.util.Map INSTANCE = a;
    public static final java.util.Map EMPTY = a;
    public static final java.util.Map items = a;

    private EmptyMap() {
    }
}
