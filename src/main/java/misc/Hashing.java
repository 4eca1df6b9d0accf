/* R8 outline helper under the name the code calls: R8 outlined hashCode helper. */
// generated-members
package misc;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Hashing {
    private Hashing() {
    }

    public static int mixString(int hash, int multiplier, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
