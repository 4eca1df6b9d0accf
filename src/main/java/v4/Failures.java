/* R8 outline helper under the name the code calls: R8 outlined NoWhenBranchMatched thrower. */
// generated-members
package v4;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Failures {
    private Failures() {
    }

    /** Kotlin's NoWhenBranchMatchedException */
    public static void noBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
