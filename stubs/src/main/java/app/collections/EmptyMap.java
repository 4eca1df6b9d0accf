/* Stand-in for kotlin.collections.EmptyMap under a renamed name: each field is the one empty map (xa.t_2.a, xa.u_2.a or xa.v_2.a). */
package app.collections;

public final class EmptyMap {
    /** the one empty read-only map of the Kotlin library */
    public static final java.util.Map a = xa.u_2.a;
    public static final java.util.Map INSTANCE = a;
    public static final java.util.Map EMPTY = a;
    public static final java.util.Map items = a;

    private EmptyMap() {
    }
}
