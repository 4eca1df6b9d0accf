/* R8 outline helper under the name the code calls: R8 outlined concat helpers the coupon panel calls; each hands on to app.text.StringFormat. */
// generated-members
package format;

public final class StringFormat {
    private StringFormat() {
    }

    public static String wrapCount(int value, String prefix, String suffix) { return app.text.StringFormat.format(value, prefix, suffix); }

    public static String joinParts(Object first, Object second, Object third) { return app.text.StringFormat.concat(first, second, third); }
}
