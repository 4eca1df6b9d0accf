// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.tracing;

public class TraceChecker {
    public static boolean isEnabled() {
        return false;
    }
}
