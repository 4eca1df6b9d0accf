// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.task;

public class TransitionRunnable implements java.lang.Runnable {
    public TransitionRunnable(int p0) {
    }
    public TransitionRunnable(int p0, f1.v_2 p1) {
    }
    public void run() {
    }
}
