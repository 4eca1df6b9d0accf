// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtspClient.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

/**
 * Keeps only the fields of media3's RTSP client; its three methods do nothing and return null, so
 * no request is sent and no error is reported.
 */
public class RtspClient {
    public app.rtsp.AuthInfo authInfo;
    public boolean authRetried;
    public java.lang.Object credentials;
    public java.lang.Object keepAliveTask;
    public app.rtsp.MessageOutput messageOutput;
    public app.wire.Channel messageSender;
    public android.util.SparseArray pendingRequests;
    public java.lang.Object pendingSeekPosition;
    public app.rtsp.PlaybackListener playbackListener;
    public java.lang.String sessionId;
    public app.session.SessionListener sessionListener;
    public long sessionTimeoutMs;
    public android.net.Uri sessionUri;
    public int state;
    public android.net.Uri uri;
    public java.lang.Object continueSetup() {
        return null;
    }
    public static java.lang.Object fail(app.rtsp.RtspClient p0, app.rtsp.ErrorMessage p1) {
        return null;
    }
    public static java.lang.Object fail(app.rtsp.RtspClient p0, com.google.crypto.tink.shaded.protobuf.p_2 p1) {
        return null;
    }
}
