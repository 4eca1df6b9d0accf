/* Stand-in for the sequence over an array (ArraysKt.asSequence) under its minified name; kind is the number the
   minifier's merged class used to tell its jobs apart and has no other meaning here. */
package ob;

import java.util.Iterator;

@SuppressWarnings("rawtypes")
public final class l_2 implements g_2 {
    private final Object[] items;

    public l_2(int kind, Object[] items) {
        this.items = items;
    }

    @Override
    public Iterator iterator() {
        return kotlin.jvm.internal.ArrayIteratorKt.iterator(items);
    }
}
