// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package z;

public class b_2 {
    public static java.lang.Object b(java.lang.String p0, z.b_2 p1) {
        return null;
    }
}
