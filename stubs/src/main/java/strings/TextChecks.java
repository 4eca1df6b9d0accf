/* Stand-in: kotlin.text.StringsKt (isBlank, trim, drop) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package strings;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static String trim(String text) {
        return kotlin.text.StringsKt.trim((CharSequence) text).toString();
    }

    public static String drop(int n, String text) {
        return kotlin.text.StringsKt.drop(text, n);
    }
}
