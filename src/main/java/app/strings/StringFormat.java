/* R8 outline helper under the name the code calls: R8 outlined concat. */
// generated-members
package app.strings;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringFormat {
    private StringFormat() {
    }

    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }

    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
