// androidx-part:generated
// Stand-in for CameraX lambda group (release/deinit).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package g0;

public class t_2 implements java.lang.Runnable {
    public t_2(int p0) {
    }
    public t_2(int p0, h0.n0_2 p1, h0.e0_2 p2) {
    }
    public t_2(int p0, a0.j_2 p1, l1.i_2 p2) {
    }
    public t_2(int p0, g0.f p1, a0.f p2) {
    }
    public t_2(int p0, g0.f p1, b0.j1_2 p2) {
    }
    public void run() {
    }
}
