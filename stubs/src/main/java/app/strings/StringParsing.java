/* Stand-in: kotlin.text.StringsKt.toLongOrNull (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.strings;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringParsing {
    private StringParsing() {
    }

    public static Long toLongOrNull(String text) {
        return kotlin.text.StringsKt.toLongOrNull(text);
    }
}
