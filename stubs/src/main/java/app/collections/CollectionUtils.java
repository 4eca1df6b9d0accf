/* Stand-in: kotlin.collections.CollectionsKt (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collections;

/**
 * Each static helper passes its arguments on to a Kotlin library function or to another static
 * helper; getOrNull takes the index before the list, and concatLists and plus call the same
 * helper, so they behave alike.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static Object getOrNull(int index, java.util.List items) {
        return kotlin.collections.CollectionsKt.getOrNull(items, index);
    }

    public static Object last(java.util.List items) {
        return kotlin.collections.CollectionsKt.last(items);
    }

    public static java.util.ArrayList concatLists(java.util.Collection items, Iterable elements) {
        return xa.k_2.u0(items, elements);
    }

    public static java.util.ArrayList plus(java.util.Collection items, Iterable elements) {
        return xa.k_2.u0(items, elements);
    }

    public static java.util.ArrayList plusElement(java.util.Collection items, Object element) {
        return xa.k_2.v0(items, element);
    }

    public static java.util.Set toSet(Iterable items) {
        return kotlin.collections.CollectionsKt.toSet(items);
    }

    public static Object first(java.util.List items) {
        return kotlin.collections.CollectionsKt.first(items);
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return xa.k_2.p0(items, separator, prefix, postfix, transform, mask);
    }

    public static java.util.List drop(Iterable items, int n) {
        return kotlin.collections.CollectionsKt.drop(items, n);
    }

    public static java.util.List take(Iterable items, int n) {
        return kotlin.collections.CollectionsKt.take(items, n);
    }

    public static Object firstOrNull(Iterable items) {
        return kotlin.collections.CollectionsKt.firstOrNull(items);
    }

    public static Comparable minOrNull(Iterable items) {
        return xa.k_2.s0(items);
    }

    public static Comparable maxOrNull(Iterable items) {
        return xa.k_2.r0(items);
    }

    public static java.util.List toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    public static java.util.ArrayList zip(Iterable first, Iterable second) {
        return xa.k_2.H0(first, second);
    }

    public static java.util.ArrayList copyOf(java.util.Collection items) {
        return new java.util.ArrayList(items);
    }

    public static java.util.List sortedWith(Iterable items, java.util.Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    public static boolean contains(Iterable items, Object element) {
        return kotlin.collections.CollectionsKt.contains(items, element);
    }

    public static java.util.List chunked(Iterable items, int size) {
        return kotlin.collections.CollectionsKt.chunked(items, size);
    }
}
