/* Stand-in for kotlin.collections.SetsKt under its minified name; each member hands on to the real function. */
package xa;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.SetsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class c0_2 {
    private c0_2() {
    }

    /** mutableSetOf(vararg) */
    public static LinkedHashSet i0(Object... items) {
        return SetsKt.linkedSetOf(items);
    }

    /** plus(elements) */
    public static LinkedHashSet j0(Iterable set, Iterable elements) {
        LinkedHashSet result = new LinkedHashSet();
        kotlin.collections.CollectionsKt.addAll(result, set);
        kotlin.collections.CollectionsKt.addAll(result, elements);
        return result;
    }

    /** minus(elements) */
    public static Set h0(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }

    /** plus(element) */
    public static LinkedHashSet k0(Set set, Object element) {
        return (LinkedHashSet) SetsKt.plus(set, element);
    }

    /** mutableSetOf(vararg) */
    public static LinkedHashSet l0(Object... items) {
        return SetsKt.linkedSetOf(items);
    }
}
