// androidx-part:generated
// Stand-in for androidx.media3.common.Timeline.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package timeline;

public class EmptyTimeline {
    public java.lang.Object get(int p0) {
        return null;
    }
    public boolean isEmpty() {
        return false;
    }
}
