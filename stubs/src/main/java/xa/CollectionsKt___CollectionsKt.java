/* Stand-in: kotlin.collections.CollectionsKt___CollectionsKt (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package xa;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionsKt___CollectionsKt {
    private CollectionsKt___CollectionsKt() {
    }

    public static java.util.Set union(Iterable items, Iterable other) {
        return kotlin.collections.CollectionsKt.union(items, other);
    }

    public static java.util.ArrayList plus(java.util.Collection items, Object element) {
        return xa.k_2.v0(items, element);
    }

    public static java.util.LinkedHashSet F0(Iterable items) {
        return (java.util.LinkedHashSet) kotlin.collections.CollectionsKt.toMutableSet(items);
    }

    public static java.util.List C0(Iterable items) {
        return xa.k_2.C0(items);
    }
}
