// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package runnables;

public class DispatchTask {
    public DispatchTask(int p0, app.phrases.PhrasesPanel p1) {
    }
    public DispatchTask(int p0) {
    }
    public DispatchTask(int p0, app.player.internal.EventDispatcher p1, media.DefaultCallback p2) {
    }
}
