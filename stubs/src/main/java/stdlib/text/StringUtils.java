/* Stand-in: kotlin.text.StringsKt (isBlank/isEmpty, trim) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package stdlib.text;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmptyText(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static String trimText(String text) {
        return kotlin.text.StringsKt.trim((CharSequence) text).toString();
    }
}
