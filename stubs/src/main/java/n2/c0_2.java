// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package n2;

public class c0_2 implements java.util.concurrent.Executor {
    public c0_2(int p0) {
    }
    public c0_2(int p0, android.os.Handler p1) {
    }
    public void execute(java.lang.Runnable p0) {
    }
}
