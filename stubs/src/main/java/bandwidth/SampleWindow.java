// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.upstream.SlidingPercentile.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package bandwidth;

public class SampleWindow {
    public java.lang.Object nextIndex;
    public java.util.List samples = new java.util.ArrayList();
    public java.lang.Object sortOrder;
    public java.lang.Object totalWeight;
}
