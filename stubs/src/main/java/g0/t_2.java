// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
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
