// androidx-part:generated
// Stand-in for camera-pipe graph creation result.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package r;

public class g_2 {
    public java.lang.Object a;
    public java.lang.Object b;
    public g_2(int p0) {
    }
}
