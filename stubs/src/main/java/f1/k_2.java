// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package f1;

public class k_2 {
    public java.lang.Object c(f1.i_2 p0) {
        return null;
    }
    public java.lang.Object j(m.w_2 p0) {
        return null;
    }
}
