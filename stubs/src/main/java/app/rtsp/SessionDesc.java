// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.SessionDescription.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class SessionDesc {
    public java.util.Map attributes = new java.util.HashMap();
    public app.guava.ImmutableItems media;
}
