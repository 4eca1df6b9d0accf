// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.upstream.Loader.Callback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h3;

public interface i_2 {
    /** onLoadCompleted(loadable, elapsedRealtimeMs, loadDurationMs) */
    void n(h3.k_2 loadable, long elapsedRealtimeMs, long loadDurationMs);

    /** onLoadCanceled(loadable, elapsedRealtimeMs, loadDurationMs, released) */
    void p(h3.k_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    /** onLoadError(loadable, elapsedRealtimeMs, loadDurationMs, error, errorCount) */
    h3.h_2 f(h3.k_2 loadable, long elapsedRealtimeMs, long loadDurationMs, java.io.IOException error, int errorCount);
}
