// androidx-part:generated
// Stand-in for androidx.camera.core.ForwardingImageProxy.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class ForwardingImage extends app.analysis.ImageFrame {
    public java.lang.Object addCloseListener(app.analysis.ImageCloseCallback p0) {
        return null;
    }
}
