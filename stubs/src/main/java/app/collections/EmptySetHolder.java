/* Stand-in for kotlin.collections.EmptySet under a renamed name: each field is the one empty set (xa.t_2.a, xa.u_2.a or xa.v_2.a). */
package app.collections;

public final class EmptySetHolder {
    /** the one empty read-only set of the Kotlin library */
    public static final java.util.Set a = xa.v_2.a;
    public static final java.util.Set INSTANCE = a;
    public static final java.util.Set EMPTY = a;
    public static final java.util.Set items = a;

    private EmptySetHolder() {
    }
}
