// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g2;

public class h0_2 {
    public static java.lang.Object h(java.lang.Object p0) {
        return null;
    }
    public static java.lang.Object k(java.lang.String p0) {
        return null;
    }
}
