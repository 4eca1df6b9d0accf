/* Stand-in: kotlin string template builder helpers (StringBuilder concat) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package builders;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class TextBuilders {
    private TextBuilders() {
    }

    public static StringBuilder start(String first, int second, String third, int fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static StringBuilder start(String first, String second, String third, String fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
