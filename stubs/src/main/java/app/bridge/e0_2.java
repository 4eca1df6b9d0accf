// androidx-part:generated
// Stand-in for camera2-pipe graph-state-to-camera-state adapter.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.bridge;

public class e0_2 {
    public boolean equals(app.bridge.e0_2 p0) {
        return false;
    }
}
