/* Stand-in: ImmutableList.asImmutableList (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.guava;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ImmutableFactory {
    private ImmutableFactory() {
    }

    public static java.util.List asList(int size, Object[] items) {
        return kotlin.collections.ArraysKt.asList(items).subList(0, size);
    }
}
