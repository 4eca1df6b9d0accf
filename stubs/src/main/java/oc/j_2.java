// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package oc;

public class j_2 {
    public j_2(tb.u_2 p0) {
    }
    public j_2(int p0) {
    }
    public j_2() {
    }
    public w2.k_2 a(d9.a_2 p0) {
        return null;
    }
}
