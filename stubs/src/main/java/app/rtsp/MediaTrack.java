// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.rtsp;

public class MediaTrack {
    public MediaTrack(app.rtsp.SessionHeaders p0) {
    }
    public MediaTrack(app.rtsp.SessionHeaders p0, app.rtsp.MediaDesc p1, android.net.Uri p2) {
    }
}
