/* Stand-in: kotlin.text.StringsKt.toLongOrNull (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.text;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class IdParser {
    private IdParser() {
    }

    public static Long toLongOrNull(String text) {
        return kotlin.text.StringsKt.toLongOrNull(text);
    }
}
