// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.task2;

public class StatusTask implements java.lang.Runnable {
    public StatusTask(app.task2.StatusListener p0) {
    }
    public StatusTask(app.task2.StatusListener p0, int p1) {
    }
    public void run() {
    }
}
