// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.rtsp.RtspMediaSource.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package androidx.media3.exoplayer.rtsp;

public class RtspMediaSource {

    public static class Factory {
    }
}
