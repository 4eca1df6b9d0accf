// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.engine;

public class PlayerCore {
    public app.analytics.AnalyticsCollector analytics;
    public java.lang.Object listeners;
    public java.lang.Object videoFormat;
    public java.lang.Object videoSize;
}
