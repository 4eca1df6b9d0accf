/* Stand-in for kotlin.text.StringsKt (__StringsJVMKt) under its minified name; each member hands on to the real
   function. */
package pb;

import kotlin.text.StringsKt;

public final class p_2 {
    private p_2() {
    }

    /** endsWith(suffix, ignoreCase) */
    public static boolean Z(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    /** endsWith(suffix) */
    public static boolean a0(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    /** equals(other, ignoreCase = true) */
    public static boolean b0(String text, String other) {
        return StringsKt.equals(text, other, true);
    }

    /** replace(oldValue, newValue) */
    public static String c0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** startsWith(prefix, startIndex, ignoreCase) */
    public static boolean d0(String text, String prefix, int startIndex, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, startIndex, ignoreCase);
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean e0(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** startsWith(prefix) */
    public static boolean f0(String text, String prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
