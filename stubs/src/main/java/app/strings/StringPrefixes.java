/* Stand-in: kotlin.text.StringsKt.startsWith (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.strings;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringPrefixes {
    private StringPrefixes() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
