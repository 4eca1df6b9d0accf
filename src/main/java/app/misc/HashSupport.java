/* R8 outline helper under the name the code calls: R8 outlined hashCode helper. */
// generated-members
package app.misc;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class HashSupport {
    private HashSupport() {
    }

    public static int hashCombineString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
