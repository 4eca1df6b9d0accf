// androidx-part:generated
// Stand-in for a renamed AndroidX/media3 library class: only the members the code calls.
package typeface;

public class TypefaceFactory {
    public android.graphics.Typeface createFromFontFiles(android.content.Context p0, fontinfo.FontResult[] p1, int p2) {
        return null;
    }
}
