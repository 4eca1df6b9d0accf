/* Stand-in for kotlin.text.StringsKt (__StringNumberConversionsKt) under its minified name. */
package pb;

public final class o_2 {
    private o_2() {
    }

    /** toIntOrNull() */
    public static Integer X(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }

    /** toLongOrNull() */
    public static Long Y(String text) {
        return kotlin.text.StringsKt.toLongOrNull(text);
    }
}
