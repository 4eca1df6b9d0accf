/* Stand-in: kotlin.collections.CollectionsKt.arrayListOf (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ListBuilders {
    private ListBuilders() {
    }

    public static java.util.ArrayList arrayListOf(Object... items) {
        return (java.util.ArrayList) kotlin.collections.ArraysKt.toCollection(items, new java.util.ArrayList());
    }
}
