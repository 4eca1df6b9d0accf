// androidx-part:generated
// Stand-in for androidx.core.os.TraceCompat.isEnabled.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.tracing;

public class TraceChecker {
    public static boolean isEnabled() {
        return false;
    }
}
