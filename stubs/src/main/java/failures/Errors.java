/* Stand-in: kotlin.NoWhenBranchMatchedException / unsupported operation throw helpers (only the members the code calls; each hands on to the Kotlin library where it has the function). */
// generated-members
package failures;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Errors {
    private Errors() {
    }

    /** Kotlin's NoWhenBranchMatchedException */
    public static void noWhenBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
