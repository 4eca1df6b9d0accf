/* R8 outline helper under the name the code calls: R8 outlined string concat (wrap). */
// generated-members
package formatting;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Labels {
    private Labels() {
    }

    public static String wrap(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
