// Stand-in for CameraX AudioSettings capture/encode sample rates: the two rates resolveSampleRates found.
package app.audio;

public class CaptureEncodeRates extends rates.SampleRates {
    public CaptureEncodeRates(int capture, int encode) {
        this.capture = capture;
        this.encode = encode;
    }
}
