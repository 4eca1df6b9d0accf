// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.smoothstreaming.SsMediaSource.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package androidx.media3.exoplayer.smoothstreaming;

public class SsMediaSource {

    public static class Factory {
    }
}
