// androidx-part:generated
// Stand-in for media3 listener lambda (kind 1).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package n2;

public class c0_2 implements java.util.concurrent.Executor {
    public c0_2(int p0) {
    }
    public c0_2(int p0, android.os.Handler p1) {
    }
    public void execute(java.lang.Runnable p0) {
    }
}
