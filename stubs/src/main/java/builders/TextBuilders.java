/* Stand-in: kotlin string template builder helpers (StringBuilder concat) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package builders;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class TextBuilders {
    private TextBuilders() {
    }

    public static StringBuilder start(String first, int second, String third, int fourth, String fifth) { return app.text.StringFormat.newPairBuilder(first, second, third, fourth, fifth); }

    public static StringBuilder start(String first, String second, String third, String fourth, String fifth) { return app.text.TextHelper.startBuilder(first, second, third, fourth, fifth); }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
