/* Stand-in for kotlin.collections.CollectionsKt (__MutableCollectionsKt) under its minified name; each member
   hands on to the real function. */
package xa;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class r_2 {
    private r_2() {
    }

    /** target.addAll(elements); the code passes the elements first and the collection that takes them second */
    public static boolean Y(Iterable elements, Collection target) {
        return CollectionsKt.addAll(target, elements);
    }

    /** addAll(array) */
    public static boolean Z(Collection target, Object[] elements) {
        return CollectionsKt.addAll(target, elements);
    }

    /** the elements as a Collection (convertToListIfNotCollection, used by removeAll/retainAll) */
    public static Collection a0(Iterable elements) {
        return elements instanceof Collection ? (Collection) elements : CollectionsKt.toList(elements);
    }

    /** removeAll(predicate) */
    public static boolean b0(List list, kotlin.jvm.functions.Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
