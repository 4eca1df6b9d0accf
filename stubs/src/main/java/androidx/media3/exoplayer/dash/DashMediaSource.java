// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.dash.DashMediaSource.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package androidx.media3.exoplayer.dash;

public class DashMediaSource {

    public static class Factory {
    }
}
