/* Stand-in for kotlin.collections.CollectionsKt.listOf(element) under a renamed name (w): an immutable list of
   the one element; hands on to the stdlib. */
package app.util2;

import java.util.List;

public class a_2 {
    public static List w(Object element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }
}
