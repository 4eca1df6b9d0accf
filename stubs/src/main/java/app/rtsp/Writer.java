// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtspMessageChannel.Sender.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.rtsp;

public class Writer {
    public java.io.OutputStream output;
}
