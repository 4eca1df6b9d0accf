/* R8 outline helper under the name the code calls: R8 outlined hashCode helper. */
// generated-members
package app.common;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int hashCombineBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
