// androidx-part:generated
// Stand-in for androidx.media3.common.Timeline.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.timeline;

public class Timeline {
    public boolean equals(app.timeline.Timeline p0) {
        return false;
    }
}
