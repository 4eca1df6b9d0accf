// androidx-part:generated
// Stand-in for androidx.core.provider RequestExecutor.ReplyRunnable (callback, result).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package v5;

public class b_2 implements java.lang.Runnable {
    public b_2(int p0, r0.g_2 p1, java.lang.Object p2) {
    }
    public b_2(int p0, f7.d_2 p1, java.util.concurrent.Callable p2) {
    }
    public void run() {
    }
}
