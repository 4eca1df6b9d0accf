// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class r2_2 {
    public java.lang.Object p(h0.c0_2 p0, java.lang.Object p1, java.lang.Object p2) {
        return null;
    }
}
