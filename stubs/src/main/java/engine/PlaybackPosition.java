// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.PlaybackInfo.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package engine;

public class PlaybackPosition {
    public source.PeriodId periodId = new source.PeriodId();
    public long startPositionUs;
    public long positionUs;
    public media.MediaTimeline timeline;
}
