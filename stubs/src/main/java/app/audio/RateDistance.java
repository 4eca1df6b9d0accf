// androidx-part:generated
// Stand-in for CameraX sample-rate distance comparator.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.audio;

public class RateDistance {
    public RateDistance(int p0) {
    }
}
