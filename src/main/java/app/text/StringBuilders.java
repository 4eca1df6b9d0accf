/* R8 outline helper under the name the code calls: R8 outlined toString builder. */
// generated-members
package app.text;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringBuilders {
    private StringBuilders() {
    }

    public static String build(StringBuilder builder, Object value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
