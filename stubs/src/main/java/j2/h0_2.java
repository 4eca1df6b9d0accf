// androidx-part:generated
// Stand-in for WakeLockManager/WifiLockManager update lambda.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package j2;

public class h0_2 implements java.lang.Runnable {
    public h0_2(app.task.SessionController p0) {
    }
    public h0_2(app.task.SessionController p0, java.util.concurrent.atomic.AtomicBoolean p1, boolean p2, boolean p3) {
    }
    public void run() {
    }
}
