// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class ForwardingImage extends app.analysis.ImageFrame {
    public java.lang.Object addCloseListener(app.analysis.ImageCloseCallback p0) {
        return null;
    }
}
