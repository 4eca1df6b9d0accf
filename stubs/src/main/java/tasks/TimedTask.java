// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package tasks;

public class TimedTask implements java.lang.Runnable {
    public TimedTask(app.player.internal.EventDispatcher p0) {
    }
    public TimedTask(app.player.internal.EventDispatcher p0, android.view.Surface p1, long p2, int p3) {
    }
    public void run() {
    }
}
