/* R8 outline helper under the name the code calls: R8 outlined throw helper. */
// generated-members
package v4;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Unreachable {
    private Unreachable() {
    }

    /** Kotlin check(false) */
    public static void fail() {
        throw new IllegalStateException("Check failed.");
    }
}
