/* Stand-in for kotlin.collections.EmptySet under a renamed name: each field is the real empty set. */
package xa;

public final class v_2 {
    /** the one empty read-only set of the Kotlin library */
    public static final java.util.Set a = kotlin.collections.SetsKt.emptySet();
    public static final java.util.Set INSTANCE = a;
    public static final java.util.Set EMPTY = a;
    public static final java.util.Set items = a;

    private v_2() {
    }
}
