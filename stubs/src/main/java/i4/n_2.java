// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package i4;

public class n_2 extends l3.i0_2 {
    public java.lang.Object i;
    public n_2(java.lang.Object p0, i4.j_2 p1) {
    }
}
