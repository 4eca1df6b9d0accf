// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package b0;

public class d_2 {
    public java.lang.Object b;
    public d_2(w2.b_2 p0, w2.b_2 p1) {
    }
    public w2.k_2 a(d9.a_2 p0) {
        return null;
    }
}
