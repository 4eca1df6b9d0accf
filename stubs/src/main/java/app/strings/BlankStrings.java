/* Stand-in: kotlin.text.StringsKt.isBlank (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.strings;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class BlankStrings {
    private BlankStrings() {
    }

    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
