// androidx-part:generated
// Stand-in for camera2-pipe config channel.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package u;

public class x_2 {
    public java.lang.Object a;
    public java.lang.Object c;
    public boolean d;
    public z.b_2 b() {
        return null;
    }
}
