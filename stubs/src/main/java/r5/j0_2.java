/* Stand-in for com.google.common.collect.ImmutableList under its minified name. Guava's ImmutableList can't be
   subclassed, so this is a small immutable list of its shape whose elements live in a Guava ImmutableList:
   k() is builder(), b is the shared empty iterator (EMPTY_ITR). */
package r5;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class j0_2<E> extends AbstractList<E> implements RandomAccess {
    /** ImmutableList.EMPTY_ITR: an iterator over the empty list */
    public static final h0_2 b = new h0_2(a1_2.e, 0);

    /** ImmutableList.builder() */
    public static g0_2 k() {
        return new g0_2();
    }
}
