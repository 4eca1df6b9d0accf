// androidx-part:generated
// Stand-in for androidx.camera.core.SettableImageProxy (setCropRect).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.analysis;

public class ViewStyle extends app.analysis.OrderCallback {
    public ViewStyle(app.analysis.OrderCallback p0) {
    }
    public ViewStyle(app.analysis.OrderCallback p0, java.lang.Object p1, app.analysis.KeyBinding p2) {
    }
    public ViewStyle(app.analysis.OrderCallback p0, java.lang.Object p1, app.records.SyncRecordHolder p2) {
    }
    public java.lang.Object setCropRect(android.graphics.Rect p0) {
        return null;
    }
}
