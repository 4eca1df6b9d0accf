// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y;

public class p_2 extends y.j_2 {
    public p_2(g2.o_2 p0) {
    }
    public p_2(boolean p0) {
    }
}
