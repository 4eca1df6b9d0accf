// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package media;

public class MediaTimeline extends engine.PlaylistTimeline {
    public boolean isEmpty() {
        return false;
    }
}
