// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.audio;

public class CaptureEncodeRates {
    public CaptureEncodeRates(int p0) {
    }
    public CaptureEncodeRates(int p0, int p1) {
    }
}
