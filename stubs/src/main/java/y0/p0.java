// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package y0;

public class p0 {
    public java.lang.Object e(java.lang.Object p0, h0.t2_2 p1, boolean p2) {
        return null;
    }
}
