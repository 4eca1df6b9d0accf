// androidx-part:generated
// Stand-in for WakeLockManager/WifiLockManager update lambda.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package j2;

public class g0_2 implements java.lang.Runnable {
    public g0_2(app.task.SessionController p0) {
    }
    public g0_2(app.task.SessionController p0, boolean p1, boolean p2) {
    }
    public void run() {
    }
}
