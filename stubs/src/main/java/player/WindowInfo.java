// androidx-part:generated
// Stand-in for androidx.media3.common.Timeline.Window.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package player;

public class WindowInfo {
    public long windowOffset;
    public java.lang.Object findCurrentTarget(collect.LineItem p0) {
        return null;
    }
    /** The ad group after a position: none here (C.INDEX_UNSET). */
    public int groupIndexAfter(long positionUs) {
        return -1;
    }
}
