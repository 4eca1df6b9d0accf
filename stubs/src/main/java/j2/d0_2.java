// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package j2;

public class d0_2 {
    public java.lang.Object a;
    public java.lang.Object c(j2.g0_2 p0) {
        return null;
    }
    public java.lang.Object c(j2.h0_2 p0) {
        return null;
    }
}
