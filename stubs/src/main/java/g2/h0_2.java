// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g2;

public class h0_2 {
    public static int h(java.lang.Object p0) {
        return 0;
    }
    public static boolean k(java.lang.String p0) {
        return false;
    }
}
