// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package p;

public class a_2 {
    public java.lang.Object a;
    public a_2(int p0) {
    }
    public a_2(java.lang.String p0) {
    }
    public a_2(wa.d_2[] p0) {
    }
}
