/* Stand-in for kotlin.collections.SetsKt.setOf(element) under a minified name. */
package a;

public final class a_2 {
    private a_2() {
    }

    /** setOf(element) */
    public static java.util.Set Y(Object element) {
        return kotlin.collections.SetsKt.setOf(element);
    }
}
