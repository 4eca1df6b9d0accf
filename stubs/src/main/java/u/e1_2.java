// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package u;

public class e1_2 {
    public java.lang.Object i(u.h1_2 p0, long p1, v.o_2 p2) {
        return null;
    }
    public java.lang.Object s(u.h1_2 p0, long p1, u.g1_2 p2) {
        return null;
    }
}
