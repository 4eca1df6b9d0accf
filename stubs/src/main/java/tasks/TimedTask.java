// androidx-part:generated
// Stand-in for media3 VideoRendererEventListener dispatch runnable.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package tasks;

public class TimedTask implements java.lang.Runnable {
    public TimedTask(app.player.internal.EventDispatcher p0) {
    }
    public TimedTask(app.player.internal.EventDispatcher p0, android.view.Surface p1, long p2, int p3) {
    }
    public void run() {
    }
}
