/* R8 outline helper under the name the code calls: R8 outlined hashCode helper. */
// generated-members
package app.common;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringFormat {
    private StringFormat() {
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
