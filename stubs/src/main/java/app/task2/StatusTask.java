// androidx-part:generated
// Stand-in for CameraX status runnable.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.task2;

public class StatusTask implements java.lang.Runnable {
    public StatusTask(app.task2.StatusListener p0) {
    }
    public StatusTask(app.task2.StatusListener p0, int p1) {
    }
    public void run() {
    }
}
