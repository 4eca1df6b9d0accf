// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.timeline;

public class Timeline {
    public java.lang.Object equals(app.timeline.Timeline p0) {
        return null;
    }
}
