// androidx-part:generated
// Stand-in for DefaultBandwidthMeter network-type listener ref.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package bandwidth;

public class ListenerRef {
    public bandwidth.BandwidthEstimator meter;
}
