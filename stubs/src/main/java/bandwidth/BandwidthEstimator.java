// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.upstream.DefaultBandwidthMeter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package bandwidth;

public class BandwidthEstimator {
    public long bitrateEstimate;
    public java.lang.Object clock;
    public android.content.Context context;
    public java.lang.Object countryCode;
    public int networkType;
    public boolean resetOnNetworkChange;
    public long sampleBytes;
    public long sampleStartMs;
    public bandwidth.SampleWindow samples;
    public int streamCount;
    public long totalBytes;
    public long totalElapsedMs;
    public long initialBitrateFor(int p0) {
        return 0L;
    }
    public java.lang.Object notifyBandwidthSample(int p0, java.lang.Object p1, java.lang.Object p2) {
        return null;
    }
}
