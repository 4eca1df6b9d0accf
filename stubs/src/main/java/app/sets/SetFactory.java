/* Stand-in: kotlin.collections.SetsKt.setOf (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.sets;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SetFactory {
    private SetFactory() {
    }

    public static java.util.Set of(Object item) {
        return kotlin.collections.SetsKt.setOf(item);
    }
}
