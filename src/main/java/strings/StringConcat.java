/* R8 outline helper under the name the code calls: R8 outlined string concat (prefixed). */
// generated-members
package strings;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringConcat {
    private StringConcat() {
    }

    public static String prefixed(Object first, Object second) {
        return String.valueOf(second) + first;
    }
}
