// androidx-part:generated
// Stand-in for media3 source (MediaPeriod/SampleQueue) callback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package d3;

public class w0_2 {
    public java.lang.Object C(l3.b0_2 p0) {
        return null;
    }
}
