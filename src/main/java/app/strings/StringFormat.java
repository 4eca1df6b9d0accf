/* R8 outline helper under the name the code calls: R8 outlined concat; each hands on to app.text.StringFormat. */
// generated-members
package app.strings;

public final class StringFormat {
    private StringFormat() {
    }

    public static String concat(Object first, Object second, Object third) { return app.text.StringFormat.concat(first, second, third); }

    public static String surround(int value, String prefix, String suffix) { return app.text.StringFormat.format(value, prefix, suffix); }
}
