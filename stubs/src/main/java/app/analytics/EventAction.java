// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analytics;

public class EventAction {
    public EventAction(int p0) {
    }
    public static java.lang.Object reportError(java.lang.String p0) {
        return null;
    }
}
