// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package tasks;

public class TimedTask {
    public TimedTask(app.player.internal.EventDispatcher p0) {
    }
}
