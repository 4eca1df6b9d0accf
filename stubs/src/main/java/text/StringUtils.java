/* Stand-in: kotlin.text.StringsKt (isBlank, trim, split, removeSuffix, take, padEnd) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package text;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringUtils {
    private StringUtils() {
    }

    public static String stripLeading(String text, String prefix) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }

    public static String removeSuffix(String text, String suffix) {
        return kotlin.text.StringsKt.removeSuffix(text, (CharSequence) suffix);
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static String trim(String text) {
        return kotlin.text.StringsKt.trim((CharSequence) text).toString();
    }

    public static boolean isEmpty(CharSequence text) {
        return text.length() == 0;
    }

    public static java.util.List split(CharSequence text, char[] delimiters, int maskOrLimit) {
        return pb.h_2.x0(text, delimiters, maskOrLimit);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return kotlin.text.StringsKt.contains(text, c, false);
    }

    public static String take(int n, String text) {
        return kotlin.text.StringsKt.take(text, n);
    }

    public static String padEnd(int length, String text) {
        return kotlin.text.StringsKt.padEnd(text, length, ' ');
    }

    public static java.util.List splitBy(CharSequence text, char[] delimiters, int maskOrLimit) {
        return pb.h_2.x0(text, delimiters, maskOrLimit);
    }
}
