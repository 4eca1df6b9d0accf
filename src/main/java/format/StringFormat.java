/* R8 outline helper under the name the code calls: R8 outlined hashCode/toString/concat helpers (combineBoolean, join, mixInt); each hands on to app.text.StringFormat. */
// generated-members
package format;

public final class StringFormat {
    /**
     * Every member is static, so the class is never instantiated.
     */
    private StringFormat() {
    }

    /**
     * Same argument order as the target format call: the int value first, then prefix and suffix.
     */
    public static String wrapCount(int value, String prefix, String suffix) { return app.text.StringFormat.format(value, prefix, suffix); }

    /**
     * joinParts, join and concat have identical bodies; callers reach the same concat under
     * whichever name they use.
     */
    public static String joinParts(Object first, Object second, Object third) { return app.text.StringFormat.concat(first, second, third); }

    public static String appendEnd(StringBuilder builder, Object value, String end) { return app.text.StringFormat.appendAndBuild(builder, value, end); }

    /**
     * Arguments go through in the order given, value before hash and multiplier; hashBoolean below
     * instead takes hash and multiplier first.
     */
    public static int mix(int value, int hash, int multiplier) { return app.text.StringFormat.mixInt(value, hash, multiplier); }

    public static String join(Object first, Object second, Object third) { return app.text.StringFormat.concat(first, second, third); }

    public static int hashBoolean(int hash, int multiplier, boolean value) { return app.text.StringFormat.hashCombineWithBoolean(hash, multiplier, value); }

    public static String concat(Object first, Object second, Object third) { return app.text.StringFormat.concat(first, second, third); }
}
