// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package timeline;

public class TimelineSource {
    public timeline.EmptyTimeline getTimeline() {
        return null;
    }
}
