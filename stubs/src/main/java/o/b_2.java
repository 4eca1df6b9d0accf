// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package o;

public class b_2 {
    public b_2(int p0) {
    }
    public b_2(ab.d_2 p0) {
    }
    public static java.lang.Object a() {
        return null;
    }
}
