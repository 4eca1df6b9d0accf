// androidx-part:generated
// Stand-in for camera2-pipe adapter attribute.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package h0;

public class h2_2 {
    public boolean c() {
        return false;
    }
}
