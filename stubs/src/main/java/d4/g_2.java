// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package d4;

public class g_2 implements o8.b_2 {
    public g_2(w.e_2 p0, int p1, int p2) {
    }
    public java.lang.Object get() {
        return null;
    }
}
