/* R8 outline helper under the name the code calls: R8 outlined StringBuilder appends. */
// generated-members
package app.text;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class BuilderAppends {
    private BuilderAppends() {
    }

    public static StringBuilder appendIntPair(StringBuilder builder, int first, String second, int third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        return builder;
    }
}
