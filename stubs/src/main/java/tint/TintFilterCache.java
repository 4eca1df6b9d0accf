// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package tint;

public class TintFilterCache {
    public static android.graphics.PorterDuffColorFilter getColorFilter(int p0, android.graphics.PorterDuff.Mode p1) {
        return null;
    }
}
