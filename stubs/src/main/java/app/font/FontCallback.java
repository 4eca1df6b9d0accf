// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package app.font;

public class FontCallback {
    public java.lang.Object onTypefaceLoaded(android.graphics.Typeface p0) {
        return null;
    }
}
