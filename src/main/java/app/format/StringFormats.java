/* R8 outline helper under the name the code calls: R8 outlined string concat helpers. */
// generated-members
package app.format;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringFormats {
    private StringFormats() {
    }

    // String.valueOf turns a null first argument into "null", and concatenation does the same for
    // the others, e.g. (null, 1, "x") gives "null1x".
    public static String concat3(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    // Appends in argument order onto first, e.g. ("a", 1, "b", 2, "c") holds "a1b2c".
    public static StringBuilder builderOf(String first, int second, String third, int fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    public static String concat5(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    // The prefix is written before value, e.g. (5, "[", "]") gives "[5]".
    public static String surroundInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
