// androidx-part:generated
// Stand-in for camera2-pipe repository adapter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.bridge;

public class m0_2 {
    public kotlin.Lazy c;
    public kotlin.Lazy d;
    public kotlin.Lazy e;
    public kotlin.Lazy f;
    public boolean equals(app.bridge.m0_2 p0) {
        return false;
    }
}
