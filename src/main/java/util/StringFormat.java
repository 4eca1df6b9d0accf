/* R8 outline helper under the name the code calls: R8 outlined helpers (mixHash, nameOf) + own release(). */
// generated-members
package util;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringFormat {
    private StringFormat() {
    }

    public static int hashCombineWithBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashCombineWithInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int mixHash(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
