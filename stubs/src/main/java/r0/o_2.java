// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package r0;

public class o_2 {
    public java.lang.Object d(h0.e0_2 p0, boolean p1) {
        return null;
    }
}
