// androidx-part:generated
// Stand-in for CameraX audio sample-rate resolution result.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package rates;

public class SampleRates {
    public int capture;
    public int encode;
}
