// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.timeline;

public class Timeline {
    public boolean equals(app.timeline.Timeline p0) {
        return false;
    }
}
