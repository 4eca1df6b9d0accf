/* Stand-in: kotlin.collections.CollectionsKt (toSet, toList, plus, joinToString, sortedWith, firstOrNull) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static java.util.List takeFirst(Iterable items, int n) {
        return kotlin.collections.CollectionsKt.take(items, n);
    }

    public static java.util.List take(Iterable items, int n) {
        return kotlin.collections.CollectionsKt.take(items, n);
    }

    public static java.util.ArrayList copyList(java.util.Collection items) {
        return new java.util.ArrayList(items);
    }

    public static java.util.Set toSet(Iterable items) {
        return kotlin.collections.CollectionsKt.toSet(items);
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }

    public static java.util.List toList(Iterable items) {
        return kotlin.collections.CollectionsKt.toList(items);
    }

    public static java.util.ArrayList plus(java.util.Collection items, Object element) {
        return xa.k_2.v0(items, element);
    }

    public static java.util.List reversedList(Iterable items) {
        return kotlin.collections.CollectionsKt.reversed(items);
    }

    public static java.util.ArrayList copyOf(java.util.Collection items) {
        return new java.util.ArrayList(items);
    }

    public static Object firstOrNull(Iterable items) {
        return kotlin.collections.CollectionsKt.firstOrNull(items);
    }

    public static java.util.ArrayList plus(java.util.Collection items, Iterable elements) {
        return xa.k_2.u0(items, elements);
    }

    public static java.util.List drop(Iterable items, int n) {
        return kotlin.collections.CollectionsKt.drop(items, n);
    }

    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return xa.k_2.p0(items, separator, prefix, postfix, transform, mask);
    }

    public static java.util.List sortedWith(Iterable items, java.util.Comparator comparator) {
        return kotlin.collections.CollectionsKt.sortedWith(items, comparator);
    }

    public static String append(String first, String second) {
        return first + second;
    }

    public static String join(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return xa.k_2.p0(items, separator, prefix, postfix, transform, mask);
    }
}
