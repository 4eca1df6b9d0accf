/* R8 outline helper under the name the code calls: R8 outlined throw helper. */
// generated-members
package app.check;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Failures {
    private Failures() {
    }

    /** Kotlin check(false) */
    public static void fail() {
        throw new IllegalStateException("Check failed.");
    }
}
