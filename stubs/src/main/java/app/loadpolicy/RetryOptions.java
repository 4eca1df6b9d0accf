// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy.FallbackOptions.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.loadpolicy;

public class RetryOptions {
    public RetryOptions(int p0) {
    }
    public RetryOptions(int p0, int p1, int p2, int p3) {
    }
}
