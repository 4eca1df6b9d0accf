// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g0;

public class u_2 implements java.lang.Runnable {
    public u_2(int p0) {
    }
    public u_2(int p0, g0.f p1, android.graphics.Bitmap p2) {
    }
    public u_2(int p0, g0.f p1, java.lang.AutoCloseable p2) {
    }
    public void run() {
    }
}
