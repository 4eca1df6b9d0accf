// androidx-part:generated
// Stand-in for media3 RendererCapabilities.create (f).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package n2;

public class a_2 {
    public static int f(int p0, int p1, int p2, int p3) {
        return 0;
    }
}
