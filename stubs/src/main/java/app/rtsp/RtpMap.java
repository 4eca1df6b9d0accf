// Stand-in for media3's androidx.media3.exoplayer.rtsp.MediaDescription.RtpMapAttribute: the media
// encoding named in an SDP "rtpmap" attribute.
package app.rtsp;

public class RtpMap {
    public final String encoding;

    public RtpMap(String encoding) {
        this.encoding = encoding;
    }
}
