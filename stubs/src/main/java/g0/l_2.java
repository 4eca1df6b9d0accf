// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package g0;

public class l_2 {
    public static byte[] t(java.lang.Object p0, r5.j0_2 p1) {
        return null;
    }
}
