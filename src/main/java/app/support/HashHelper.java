/* R8 outline helper under the name the code calls: R8 outlined hashCode helper. */
// generated-members
package app.support;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class HashHelper {
    private HashHelper() {
    }

    public static int mix(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
