/* R8 outline helper under the name the code calls: R8 outlined hashCode/concat helpers; each hands on to app.text.StringFormat. */
// generated-members
package app.util;

public final class StringFormat {
    private StringFormat() {
    }

    public static int hashCombineWithBoolean(int hash, int multiplier, boolean value) { return app.text.StringFormat.hashCombineWithBoolean(hash, multiplier, value); }

    public static int hashCombineWithInt(int value, int hash, int multiplier) { return app.text.StringFormat.mixInt(value, hash, multiplier); }

    public static String formatCount(int value, String prefix, String suffix) { return app.text.StringFormat.format(value, prefix, suffix); }

    public static String join3(Object first, Object second, Object third) { return app.text.StringFormat.concat(first, second, third); }
}
