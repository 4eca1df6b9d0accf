// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.analysis;

public class ViewStyle {
    public ViewStyle(app.analysis.OrderCallback p0) {
    }
    public ViewStyle(app.analysis.OrderCallback p0, java.lang.Object p1, app.analysis.KeyBinding p2) {
    }
    public java.lang.Object setCropRect(android.graphics.Rect p0) {
        return null;
    }
}
