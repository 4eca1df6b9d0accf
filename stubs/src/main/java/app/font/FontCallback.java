// androidx-part:generated
// Stand-in for androidx.core.content.res.ResourcesCompat.FontCallback.
// Only the members the code calls; no state is kept and values are neutral (null, 0, false).
package app.font;

public class FontCallback {
    public java.lang.Object onTypefaceLoaded(android.graphics.Typeface p0) {
        return null;
    }
}
