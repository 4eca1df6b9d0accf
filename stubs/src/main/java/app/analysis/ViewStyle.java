// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class ViewStyle {
    public ViewStyle(app.analysis.OrderCallback p0) {
    }
    public java.lang.Object setCropRect(android.graphics.Rect p0) {
        return null;
    }
}
