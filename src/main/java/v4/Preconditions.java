/* R8 outline helper under the name the code calls: R8 outlined precondition helper (checkFormat). */
package v4;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Preconditions {
    private Preconditions() {
    }

    /** Kotlin's NoWhenBranchMatchedException */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
