// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analytics;

public class AnalyticsCollector {
    public java.lang.Object currentEventTime() {
        return null;
    }
    public java.lang.Object sendEvent(java.lang.Object p0, int p1, app.analytics.EventAction p2) {
        return null;
    }
}
