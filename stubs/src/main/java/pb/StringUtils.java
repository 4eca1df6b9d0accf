/* Stand-in: kotlin.text.StringsKt (substringBefore, trim) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package pb;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringUtils {
    private StringUtils() {
    }

    public static String substringBefore(String text, char delimiter) {
        return kotlin.text.StringsKt.substringBefore(text, delimiter, text);
    }

    public static String trim(String text) {
        return kotlin.text.StringsKt.trim((CharSequence) text).toString();
    }
}
