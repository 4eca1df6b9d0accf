/* Stand-in: kotlin.collections.CollectionsKt.listOf (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.util;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Lists {
    private Lists() {
    }

    public static java.util.List listOf(Object item) {
        return kotlin.collections.CollectionsKt.listOf(item);
    }
}
