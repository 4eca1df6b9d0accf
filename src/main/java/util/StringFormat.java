/* R8 outline helper under the name the code calls: R8 outlined helpers (mixHash, nameOf) + own release(). */
// generated-members
package util;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class StringFormat {
    private StringFormat() {
    }

    public static int mixHash(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }
}
