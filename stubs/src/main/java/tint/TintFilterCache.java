// androidx-part:generated
// Stand-in for androidx.appcompat.widget.ResourceManagerInternal (getColorFilter).
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package tint;

public class TintFilterCache {
    public static android.graphics.PorterDuffColorFilter getColorFilter(int p0, android.graphics.PorterDuff.Mode p1) {
        return null;
    }
}
