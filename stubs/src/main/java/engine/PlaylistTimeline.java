// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package engine;

public class PlaylistTimeline {
    public java.lang.Object timelines;
}
