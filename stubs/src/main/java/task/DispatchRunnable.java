// androidx-part:generated
// Stand-in for CameraX listener dispatch runnable (kind 19).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package task;

public class DispatchRunnable implements java.lang.Runnable {
    public DispatchRunnable(int p0) {
    }
    public DispatchRunnable(c2.OctopusMethodHandler p0, jc.l_2 p1, java.util.concurrent.ThreadPoolExecutor p2, int p3) {
    }
    public DispatchRunnable(int p0, cameracore.ListenerKey p1, listeners.ListenerCallback p2) {
    }
    public DispatchRunnable(java.util.concurrent.atomic.AtomicReference p0, app.ime.ImePlugin p1, c2.OctopusMethodHandler p2) {
    }
    public void run() {
    }
}
