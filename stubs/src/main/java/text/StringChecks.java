/* Stand-in: kotlin.text.StringsKt (replace, isBlank, contains) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package text;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringChecks {
    private StringChecks() {
    }

    public static boolean containsWord(CharSequence text, CharSequence word) {
        return kotlin.text.StringsKt.contains(text, word, false);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static String replace(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
