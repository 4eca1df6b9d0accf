/* Stand-in: kotlin.collections.CollectionsKt (joinToString, getOrNull, toList, toSet, chunked, distinct) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collection;

/**
 * Each static helper passes its arguments on unchanged to a Kotlin library function or to another
 * static helper; getOrNull takes the index before the list, the reverse of Kotlin's order.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static java.util.List chunk(Iterable items, int size) {
        return kotlin.collections.CollectionsKt.chunked(items, size);
    }

    public static Object getOrNull(int index, java.util.List items) {
        return kotlin.collections.CollectionsKt.getOrNull(items, index);
    }

    public static java.util.LinkedHashSet toDistinct(Iterable items) {
        return (java.util.LinkedHashSet) kotlin.collections.CollectionsKt.toMutableSet(items);
    }

    public static java.util.ArrayList plus(java.util.Collection items, Iterable elements) {
        return xa.k_2.u0(items, elements);
    }

    public static Object firstOrNull(Iterable items) {
        return kotlin.collections.CollectionsKt.firstOrNull(items);
    }

    public static java.util.ArrayList copyToList(java.util.Collection items) {
        return new java.util.ArrayList(items);
    }

    public static java.util.LinkedHashSet toMutableSet(Iterable items) {
        return (java.util.LinkedHashSet) kotlin.collections.CollectionsKt.toMutableSet(items);
    }

    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return xa.k_2.p0(items, separator, prefix, postfix, transform, mask);
    }

    public static java.util.Set toSet(Iterable items) {
        return kotlin.collections.CollectionsKt.toSet(items);
    }

    public static boolean contains(Iterable items, Object element) {
        return kotlin.collections.CollectionsKt.contains(items, element);
    }
}
