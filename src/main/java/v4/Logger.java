/* R8 outline helper under the name the code calls: R8 outlined throw/log helper. */
// generated-members
package v4;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class Logger {
    private Logger() {
    }

    /** Kotlin check(false) */
    public static void e() {
        throw new IllegalStateException("Check failed.");
    }
}
