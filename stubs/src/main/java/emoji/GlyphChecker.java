// @handwritten androidx-part
// Stand-in for emoji2's DefaultGlyphChecker: asks a TextPaint whether the system font has a glyph
// for a character sequence. STRING_BUILDER is the per-thread builder the caller reuses.
package emoji;

import android.text.TextPaint;

public class GlyphChecker {
    public static final ThreadLocal<StringBuilder> STRING_BUILDER = new ThreadLocal<>();
    public final TextPaint paint;

    public GlyphChecker() {
        this.paint = new TextPaint();
        this.paint.setTextSize(10);
    }
}
