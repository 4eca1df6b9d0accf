// androidx-part:generated
// Stand-in for media3's androidx.media3.exoplayer.upstream.Loader as the RTSP period uses it.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class TrackLoader {
    public long startLoading(app.rtsp.LoadTask loadable, app.rtspcb.SessionListener callback, int retryCount) {
        return 0L;
    }
}
