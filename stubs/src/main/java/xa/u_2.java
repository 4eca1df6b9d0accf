/* Stand-in for kotlin.collections.EmptyMap under its minified name: the one empty read-only map, a. */
package xa;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("rawtypes")
public final class u_2 extends AbstractMap implements java.io.Serializable {
    public static final u_2 a = new u_2();

    private u_2() {
    }

    @Override
    public Set entrySet() {
        return v_2.a;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Map && ((Map) other).isEmpty();
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "{}";
    }
}
