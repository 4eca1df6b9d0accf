/* Stand-in: kotlin.text.StringsKt.replace (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package app.parse;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringChecks {
    private StringChecks() {
    }

    public static String replace(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}
