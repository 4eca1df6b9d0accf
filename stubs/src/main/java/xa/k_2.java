/* Stand-in for kotlin.collections.CollectionsKt (___CollectionsKt) under its minified name; each member hands on
   to the real function (zip/zipWithNext build this code's Pair, wa.d_2). */
package xa;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class k_2 {
    private k_2() {
    }

    /** take(n) */
    public static List A0(Iterable items, int n) {
        return CollectionsKt.take(items, n);
    }

    /** toCollection(destination) */
    public static Collection B0(Iterable items, Collection destination) {
        return CollectionsKt.toCollection(items, destination);
    }

    /** toList() */
    public static List C0(Iterable items) {
        return CollectionsKt.toList(items);
    }

    /** toMutableList() */
    public static ArrayList D0(Collection items) {
        return (ArrayList) CollectionsKt.toMutableList(items);
    }

    /** toMutableList() of any Iterable */
    public static ArrayList E0(Iterable items) {
        return (ArrayList) CollectionsKt.toMutableList(items);
    }

    /** toMutableSet() */
    public static java.util.LinkedHashSet F0(Iterable items) {
        return (java.util.LinkedHashSet) CollectionsKt.toMutableSet(items);
    }

    /** toSet() */
    public static Set G0(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    /** zip(other) into Pairs (wa.d_2) */
    public static ArrayList H0(Iterable first, Iterable second) {
        Iterator left = first.iterator();
        Iterator right = second.iterator();
        ArrayList result = new ArrayList();
        while (left.hasNext() && right.hasNext()) {
            result.add(new wa.d_2(left.next(), right.next()));
        }
        return result;
    }

    /** zipWithNext() into Pairs (wa.d_2) */
    public static ArrayList I0(Iterable items) {
        Iterator it = items.iterator();
        ArrayList result = new ArrayList();
        if (!it.hasNext()) {
            return result;
        }
        Object current = it.next();
        while (it.hasNext()) {
            Object next = it.next();
            result.add(new wa.d_2(current, next));
            current = next;
        }
        return result;
    }

    /** chunked(size) */
    public static ArrayList e0(Iterable items, int size) {
        return (ArrayList) CollectionsKt.chunked(items, size);
    }

    /** contains(element) */
    public static boolean f0(Iterable items, Object element) {
        return CollectionsKt.contains(items, element);
    }

    /** drop(n) */
    public static List g0(Iterable items, int n) {
        return CollectionsKt.drop(items, n);
    }

    /** first() */
    public static Object i0(List items) {
        return CollectionsKt.first(items);
    }

    /** firstOrNull() */
    public static Object j0(List items) {
        return CollectionsKt.firstOrNull(items);
    }

    /** getOrNull(index) */
    public static Object l0(int index, List items) {
        return CollectionsKt.getOrNull(items, index);
    }

    /** intersect(other) */
    public static Set m0(Iterable items, Iterable other) {
        return CollectionsKt.intersect(items, other);
    }

    /** joinToString(separator, prefix, postfix, transform) with the Kotlin defaults for the arguments that the
        mask marks (bit 1 prefix, bit 2 postfix, bit 5 transform; limit and truncated keep their defaults) */
    public static String p0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix,
            kotlin.jvm.functions.Function1 transform, int mask) {
        // Bit 0 of mask is never read, so a non-null separator is used even when the mask asks for
        // its default. Kotlin's generated default call puts ", " in its place whenever that bit is
        // set.
        return CollectionsKt.joinToString(items, separator == null ? ", " : separator,
                (mask & 2) != 0 || prefix == null ? "" : prefix,
                (mask & 4) != 0 || postfix == null ? "" : postfix,
                -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** last() */
    public static Object q0(List items) {
        return CollectionsKt.last(items);
    }

    /** maxOrNull() */
    public static Comparable r0(Iterable items) {
        Iterator it = items.iterator();
        if (!it.hasNext()) {
            return null;
        }
        Comparable best = (Comparable) it.next();
        while (it.hasNext()) {
            Comparable item = (Comparable) it.next();
            if (item.compareTo(best) > 0) {
                best = item;
            }
        }
        return best;
    }

    /** minOrNull() */
    public static Comparable s0(Iterable items) {
        Iterator it = items.iterator();
        if (!it.hasNext()) {
            return null;
        }
        // Elements are compared with compareTo, so among boxed doubles a NaN is never picked as
        // the minimum, since Double.compareTo orders NaN above every value. Kotlin's minOrNull for
        // Double elements returns NaN when any element is NaN.
        Comparable best = (Comparable) it.next();
        while (it.hasNext()) {
            Comparable item = (Comparable) it.next();
            if (item.compareTo(best) < 0) {
                best = item;
            }
        }
        return best;
    }

    /** minus(elements) */
    public static ArrayList t0(Iterable items, Iterable elements) {
        Collection other = elements instanceof Collection ? (Collection) elements : CollectionsKt.toList(elements);
        ArrayList result = new ArrayList();
        for (Object item : items) {
            if (!other.contains(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** plus(elements) */
    public static ArrayList u0(Collection items, Iterable elements) {
        return (ArrayList) CollectionsKt.plus(items, elements);
    }

    /** plus(element) */
    public static ArrayList v0(Collection items, Object element) {
        return (ArrayList) CollectionsKt.plus(items, element);
    }

    /** single() */
    public static Object w0(List items) {
        return CollectionsKt.single(items);
    }

    /** singleOrNull() */
    public static Object x0(List items) {
        return CollectionsKt.singleOrNull(items);
    }

    /** sorted() */
    public static List y0(Iterable items) {
        return CollectionsKt.sorted(items);
    }

    /** sortedWith(comparator) */
    public static List z0(Iterable items, Comparator comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }
}
