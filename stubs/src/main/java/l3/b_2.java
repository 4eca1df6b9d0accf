// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package l3;

public class b_2 {
    public static java.lang.Object f(long p0, j2.t_2 p1, java.lang.Object p2) {
        return null;
    }
}
