/* Stand-in: kotlin.collections.SetsKt.setOf (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.sets;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class SetFactory {
    private SetFactory() {
    }

    public static java.util.List of(Object item) {
        return kotlin.collections.CollectionsKt.listOf(item);
    }
}
