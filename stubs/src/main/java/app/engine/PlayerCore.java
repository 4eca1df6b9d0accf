// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.ExoPlayerImpl (videoSize, listeners).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.engine;

public class PlayerCore {
    public app.analytics.AnalyticsCollector analytics;
    public java.lang.Object listenerRegistry;
    public java.lang.Object listeners;
    public java.lang.Object videoFormat;
    public java.lang.Object videoSize;
}
