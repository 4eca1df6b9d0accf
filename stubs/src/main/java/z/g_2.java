// androidx-part:generated
// Stand-in for camera2-pipe presence state.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package z;

public class g_2 {
    public java.lang.Object b() {
        return null;
    }
}
