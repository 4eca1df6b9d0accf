// androidx-part:generated
// Stand-in for CameraX postview lambda.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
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
