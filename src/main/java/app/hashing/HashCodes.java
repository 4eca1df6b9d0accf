/* R8 outline helper under the name the code calls: R8 outlined hashCode helper. */
// generated-members
package app.hashing;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class HashCodes {
    private HashCodes() {
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
