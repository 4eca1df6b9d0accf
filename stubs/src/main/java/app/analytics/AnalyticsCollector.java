// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analytics;

public class AnalyticsCollector {
    public java.lang.Object currentEventTime() {
        return null;
    }
    public java.lang.Object sendEvent(java.lang.Object p0, int p1, app.analytics.EventAction p2) {
        return null;
    }
}
