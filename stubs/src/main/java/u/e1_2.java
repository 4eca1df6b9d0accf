// androidx-part:generated
// Stand-in for camera2-pipe graph processor (merged lambda use).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package u;

public class e1_2 {
    public java.lang.Object i(u.h1_2 p0, long p1, v.o_2 p2) {
        return null;
    }
    public java.lang.Object s(u.h1_2 p0, long p1, u.g1_2 p2) {
        return null;
    }
}
