// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.audio.AudioOffloadSupport.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.audio;

public class OffloadResult {
    public static app.audio.OffloadResult NOT_SUPPORTED = new OffloadResult();
}
