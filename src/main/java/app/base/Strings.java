/* R8 outline helper under the name the code calls: R8 outlined string builder helper. */
// generated-members
package app.base;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Strings {
    private Strings() {
    }

    public static StringBuilder builder(int value, String prefix, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
