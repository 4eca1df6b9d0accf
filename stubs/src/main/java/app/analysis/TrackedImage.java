// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class TrackedImage extends app.analysis.ForwardingImage {
    public TrackedImage(app.analysis.ImageFrame p0) {
    }
}
