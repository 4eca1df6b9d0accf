/* R8 outline helper under the name the code calls: R8 outlined throw helper (unreachable). */
// generated-members
package v4;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Assertions {
    private Assertions() {
    }

    /** Kotlin's NoWhenBranchMatchedException */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
