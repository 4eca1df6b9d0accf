// androidx-part:generated
// Stand-in for androidx.media3.exoplayer.source.MediaSource.MediaPeriodId.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package source;

public class PeriodId {
    /** the period's uid in its timeline */
    public java.lang.Object key;
    /** the ad group index, -1 outside an ad */
    public int adGroupIndex = -1;

    /** isAd(): the period plays an ad of a group */
    public boolean isGrouped() {
        return adGroupIndex != -1;
    }
}
