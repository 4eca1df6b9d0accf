/* Stand-in for kotlin.collections.CollectionsKt.removeAll(list, predicate) under a renamed name; hands on to
   the stdlib. */
package collections;

import java.util.List;
import kotlin.jvm.functions.Function1;

public final class CollectionOps {
    private CollectionOps() {
    }

    /** Removes every element the predicate accepts; true when one or more were removed. */
    public static <T> boolean removeMatching(List<T> list, Function1<? super T, Boolean> predicate) {
        return kotlin.collections.CollectionsKt.removeAll(list, predicate);
    }
}
