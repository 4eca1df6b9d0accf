/* R8 outline helper under the name the code calls: R8 outlined string concat/format; each hands on to app.text.StringFormat. */
// generated-members
package text;

public final class StringFormat {
    private StringFormat() {
    }

    public static String format(int value, String prefix, String suffix) { return app.text.StringFormat.format(value, prefix, suffix); }
}
