// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.analytics MediaMetricsListener/PlaybackSession reporter holder.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package analytics;

public class MetricsSink {
    public android.media.metrics.PlaybackSession reporter;
}
