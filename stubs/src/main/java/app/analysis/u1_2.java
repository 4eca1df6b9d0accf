// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class u1_2 {
    public java.lang.Object a;
    public int c;
    public java.lang.Object d(h0.k1_2 p0) {
        return null;
    }
}
