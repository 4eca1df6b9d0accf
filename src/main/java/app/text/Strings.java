/* R8 outline helper under the name the code calls: R8 outlined concat. */
// generated-members
package app.text;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Strings {
    private Strings() {
    }

    public static String concat(Object first, Object second) {
        return String.valueOf(first) + second;
    }
}
