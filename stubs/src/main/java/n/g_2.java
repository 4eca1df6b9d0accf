// androidx-part:generated
// Stand-in for camera request (coordinator.b.b(request)).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package n;

public class g_2 {
    public g_2(int p0) {
    }
}
