/* R8 outline helper under the name the code calls: R8 outlined StringBuilder helper (toString of own data class). */
// generated-members
package app.camera2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringBuilders {
    private StringBuilders() {
    }

    public static <T> java.util.List<T> of(T... items) {
        return kotlin.collections.CollectionsKt.listOf(items);
    }

    public static StringBuilder appendAll(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder;
    }
}
