/* Stand-in: kotlin.collections.SetsKt.mutableSetOf (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.collections;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SetOps {
    private SetOps() {
    }

    public static java.util.LinkedHashSet mutableSetOf(Object... items) {
        return kotlin.collections.SetsKt.linkedSetOf(items);
    }
}
