// androidx-part:generated
// Stand-in for androidx.media3.common.Timeline.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package player;

public class MediaTimeline {
    public player.WindowInfo getPeriod(int p0, player.WindowInfo p1, boolean p2) {
        return p1;
    }
    public java.lang.Object getPeriodUid(int p0) {
        return null;
    }
    public int indexOf(java.lang.Object p0) {
        return -1;
    }
    public boolean isEmpty() {
        return false;
    }
}
