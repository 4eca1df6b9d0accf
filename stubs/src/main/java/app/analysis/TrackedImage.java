// androidx-part:generated
// Stand-in for tracked ForwardingImageProxy.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class TrackedImage extends app.analysis.ForwardingImage {
    public TrackedImage(app.analysis.ImageFrame p0) {
    }
}
