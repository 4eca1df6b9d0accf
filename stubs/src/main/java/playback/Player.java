// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package playback;

public class Player {
    public net.melroro.ConnectionHolder audioSession;
    public android.content.Context context;
    public player.MediaTimeline getState() {
        return null;
    }
}
