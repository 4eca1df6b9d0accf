/* Stand-in for kotlin.collections.EmptyList under a renamed name: each field is the one empty list (xa.t_2.a, xa.u_2.a or xa.v_2.a). */
package collections;

public final class EmptyListHolder {
    /** the one empty read-only list of the Kotlin library */
    public static final java.util.List a = xa.t_2.a;
    public static final java.util.List INSTANCE = a;
    public static final java.util.List EMPTY = a;
    public static final java.util.List items = a;

    private EmptyListHolder() {
    }
}
