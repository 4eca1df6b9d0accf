// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.hls.HlsMediaSource.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package androidx.media3.exoplayer.hls;

public class HlsMediaSource {

    public static class Factory {
    }
}
