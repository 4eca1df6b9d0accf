// androidx-part:generated
// Stand-in for CameraX shutdown lambda (R8 group).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package a9;

public class h0_2 implements java.lang.Runnable {
    public h0_2(int p0) {
    }
    public h0_2(int p0, b0.c0_2 p1, l1.i_2 p2) {
    }
    public void run() {
    }
}
