/* R8 outline helper under the name the code calls: R8 outlined hashCode/concat helpers; each hands on to app.text.StringFormat. */
// generated-members
package app.format;

/**
 * Every method is static and only forwards its arguments to a method of app.text.StringFormat, so
 * any change in results belongs in that class.
 */
public final class StringFormat {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private StringFormat() {
    }

    public static int hashCombineWithBoolean(int hash, int multiplier, boolean value) { return app.text.StringFormat.hashCombineWithBoolean(hash, multiplier, value); }

    /**
     * Reaches the same target as hashCombineWithBoolean and hashBoolean, so all three agree for
     * equal arguments.
     */
    public static int hashCombineBoolean(int hash, int multiplier, boolean value) { return app.text.StringFormat.hashCombineWithBoolean(hash, multiplier, value); }

    /**
     * Unlike the boolean variants, value comes first here, and it goes first to mixInt too.
     */
    public static int hashInt(int value, int hash, int multiplier) { return app.text.StringFormat.mixInt(value, hash, multiplier); }

    public static int hashBoolean(int hash, int multiplier, boolean value) { return app.text.StringFormat.hashCombineWithBoolean(hash, multiplier, value); }

    public static String join(Object first, Object second, Object third) { return app.text.StringFormat.concat(first, second, third); }

    /**
     * join and concat both reach app.text.StringFormat.concat with identical arguments.
     */
    public static String concat(Object first, Object second, Object third) { return app.text.StringFormat.concat(first, second, third); }

    public static String surround(int value, String prefix, String suffix) { return app.text.StringFormat.format(value, prefix, suffix); }

    /**
     * The builder, label, long value and following text are passed through in this order.
     */
    public static StringBuilder appendField(StringBuilder builder, String label, long value, String next) { return app.text.StringFormat.appendLong(builder, label, value, next); }
}
