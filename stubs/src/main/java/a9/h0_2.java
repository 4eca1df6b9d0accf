// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package a9;

public class h0_2 {
    public h0_2(int p0) {
    }
    public h0_2(int p0, b0.c0_2 p1, l1.i_2 p2) {
    }
}
