// androidx-part:generated
// Stand-in for event/report lambda ("One and only one callback is allowed.").
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analytics;

public class EventAction {
    public EventAction(int p0) {
    }
    public static java.lang.Object reportError(java.lang.String p0) {
        return null;
    }
}
