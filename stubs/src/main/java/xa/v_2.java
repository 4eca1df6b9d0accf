/* Stand-in for kotlin.collections.EmptySet under its minified name: the one empty read-only set, a. */
package xa;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

@SuppressWarnings("rawtypes")
public final class v_2 extends AbstractSet implements java.io.Serializable {
    /**
     * Has no readResolve, so deserializing makes a second instance, whereas Kotlin's EmptySet
     * resolves back to its singleton.
     */
    public static final v_2 a = new v_2();

    private v_2() {
    }

    @Override
    public Iterator iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Set && ((Set) other).isEmpty();
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}
