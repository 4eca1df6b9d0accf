// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g2;

public class i0_2 {
    public static java.lang.Object a(java.lang.IllegalStateException p0, java.lang.String p1) {
        return null;
    }
}
