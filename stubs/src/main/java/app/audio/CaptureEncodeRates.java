// androidx-part:generated
// Stand-in for CameraX AudioSettings capture/encode sample rates.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.audio;

public class CaptureEncodeRates {
    public CaptureEncodeRates(int p0) {
    }
    public CaptureEncodeRates(int p0, int p1) {
    }
}
