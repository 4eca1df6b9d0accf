// Stand-in for media3 RTSP's parsed WWW-Authenticate challenge (RtspAuthenticationInfo): scheme 1
// is Basic, 2 is Digest.
package app.rtsp;

public class AuthInfo {
    public int scheme;
}
