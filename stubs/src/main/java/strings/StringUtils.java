/* Stand-in: kotlin.text.StringsKt (take/takeLast as prefix/suffix) (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package strings;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringUtils {
    private StringUtils() {
    }

    public static String prefix(int n, String text) {
        return kotlin.text.StringsKt.take(text, n);
    }

    public static String suffix(String text) {
        return kotlin.text.StringsKt.takeLast(text, 4);
    }
}
