// androidx-part:generated
// Stand-in for androidx.media3.common.Timeline.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package media;

public class MediaTimeline {
    public boolean isEmpty() {
        return false;
    }
    /** getPeriodByUid(uid, period): fills in and hands back the period given */
    public media.SymbolStyle getPeriod(java.lang.Object p0, media.SymbolStyle p1) {
        return p1;
    }
}
