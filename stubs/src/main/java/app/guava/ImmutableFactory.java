/* Stand-in: ImmutableList.asImmutableList (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.guava;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ImmutableFactory {
    private ImmutableFactory() {
    }

    public static ImmutableItems asList(int size, Object[] items) {
        return new ImmutableItems(com.google.common.collect.ImmutableList.copyOf(java.util.Arrays.copyOf(items, size)));
    }
}
