/* R8 outline helper under the name the code calls: R8 outlined StringBuilder/hash helpers; each hands on to app.text.StringFormat. */
// generated-members
package ic;

public final class StringFormat {
    private StringFormat() {
    }

    public static String finish(StringBuilder builder, Object value, String end) { return app.text.StringFormat.appendAndBuild(builder, value, end); }

    public static String concat(int value, String prefix, String suffix) { return app.text.StringFormat.format(value, prefix, suffix); }

    public static String appendAndBuild(StringBuilder builder, Object value, String end) { return app.text.StringFormat.appendAndBuild(builder, value, end); }

    public static int hashBoolean(int hash, int multiplier, boolean value) { return app.text.StringFormat.hashCombineWithBoolean(hash, multiplier, value); }

    public static int hashInt(int value, int hash, int multiplier) { return app.text.StringFormat.mixInt(value, hash, multiplier); }
}
