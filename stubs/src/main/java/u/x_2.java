// androidx-part:generated
// Stand-in for camera2-pipe config channel.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package u;

public class x_2 {
    /** The camera pipe this channel stops; e holds its presence source. */
    public Pipe a;
    public java.lang.Object c;
    public boolean d;
    public z.b_2 b() {
        return null;
    }

    /** Stand-in for the camera pipe: e = the current presence source (a z.g_2) or null. */
    public static class Pipe {
        public final java.util.concurrent.atomic.AtomicReference e = new java.util.concurrent.atomic.AtomicReference();
    }
}
