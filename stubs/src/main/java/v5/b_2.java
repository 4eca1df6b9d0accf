// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package v5;

public class b_2 implements java.lang.Runnable {
    public b_2(int p0, r0.g_2 p1, java.lang.Object p2) {
    }
    public b_2(int p0, f7.d_2 p1, java.util.concurrent.Callable p2) {
    }
    public void run() {
    }
}
