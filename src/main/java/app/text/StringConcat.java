/* R8 outline helper under the name the code calls: R8 outlined concat. */
// generated-members
package app.text;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringConcat {
    private StringConcat() {
    }

    // String.valueOf turns a null first argument into "null", and concatenation prints a null
    // second or third the same way, so (7, "-", null) gives "7-null".
    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String concat(String first, int second, String third, int fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }

    // Gives the same text as the five-argument concat but returns the open builder, so the caller
    // can keep appending.
    public static StringBuilder concatBuilder(String first, int second, String third, int fourth, String fifth) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
        builder.append(fifth);
        return builder;
    }

    // The value goes between the two strings: (3, "[", "]") gives "[3]".
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
