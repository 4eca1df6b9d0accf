// androidx-part:generated
// Stand-in for media3 timeline source (getTimeline).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package timeline;

public class TimelineSource {
    public timeline.EmptyTimeline getTimeline() {
        return null;
    }
}
