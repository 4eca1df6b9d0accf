/* Stand-in: kotlin.text.StringsKt__StringsKt (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package pb;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringsKt__StringsKt {
    private StringsKt__StringsKt() {
    }

    public static String trim(String text) {
        return kotlin.text.StringsKt.trim((CharSequence) text).toString();
    }

    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
