// androidx-part:generated
// Stand-in for CameraX encoder transition runnable (kind 11).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.task;

public class TransitionRunnable implements java.lang.Runnable {
    public TransitionRunnable(int p0) {
    }
    public TransitionRunnable(int p0, f1.v_2 p1) {
    }
    public void run() {
    }
}
