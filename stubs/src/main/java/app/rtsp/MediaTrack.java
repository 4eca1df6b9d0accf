// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtspMediaTrack.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class MediaTrack {
    public MediaTrack(app.rtsp.SessionHeaders p0) {
    }
    public MediaTrack(app.rtsp.SessionHeaders p0, app.rtsp.MediaDesc p1, android.net.Uri p2) {
    }
}
