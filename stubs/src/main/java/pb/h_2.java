/* Stand-in for kotlin.text.StringsKt (__StringsKt) under its minified name; each member hands on to the real
   function (the int "mask" arguments are the minifier's default-argument masks). */
package pb;

import java.util.List;
import kotlin.text.StringsKt;

public final class h_2 {
    private h_2() {
    }

    /** substringAfterLast(delimiter, missingDelimiterValue) */
    public static String A0(String text, char delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /** substringBefore(delimiter) */
    public static String B0(String text, char delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    /** take(n) */
    public static String C0(int n, String text) {
        return StringsKt.take(text, n);
    }

    /** takeLast(4) */
    public static String D0(String text) {
        return StringsKt.takeLast(text, 4);
    }

    /** trim() */
    public static CharSequence E0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** trimStart(chars) */
    public static String F0(String text, char... chars) {
        return StringsKt.trimStart(text, chars);
    }

    /** contains(other, ignoreCase) */
    public static boolean g0(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** contains(char) */
    public static boolean h0(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** drop(n) */
    public static String i0(int n, String text) {
        return StringsKt.drop(text, n);
    }

    /** first() */
    public static char j0(CharSequence text) {
        return StringsKt.first(text);
    }

    /** indexOf(other, ignoreCase = ignoreCase) */
    public static int m0(int mask, CharSequence text, String other, boolean ignoreCase) {
        return StringsKt.indexOf(text, other, 0, ignoreCase);
    }

    /** indexOfAny(chars, startIndex, ignoreCase) */
    public static int o0(CharSequence text, char[] chars, int startIndex, boolean ignoreCase) {
        return StringsKt.indexOfAny(text, chars, startIndex, ignoreCase);
    }

    /** isBlank() */
    public static boolean p0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** indexOf(char, startIndex) */
    public static int q0(CharSequence text, char c, int startIndex, int mask) {
        return StringsKt.indexOf(text, c, startIndex, false);
    }

    /** removePrefix(prefix) */
    public static String u0(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** removeSuffix(suffix) */
    public static String v0(String text, CharSequence suffix) {
        return StringsKt.removeSuffix(text, suffix);
    }

    /** requireNonNegativeLimit(limit) */
    public static void w0(int limit) {
        StringsKt.requireNonNegativeLimit(limit);
    }

    /** split(delimiters): the int is the minifier's default-argument mask (6: ignoreCase and limit left at their
        defaults); a mask without bit 4 carries the limit itself (2 for a "key=value" split) */
    public static List x0(CharSequence text, char[] delimiters, int maskOrLimit) {
        int limit = (maskOrLimit & 4) != 0 ? 0 : maskOrLimit;
        return StringsKt.split(text, delimiters, false, limit);
    }

    /** startsWith(prefix) */
    public static boolean y0(CharSequence text, CharSequence prefix) {
        return StringsKt.startsWith(text, prefix, false);
    }
}
