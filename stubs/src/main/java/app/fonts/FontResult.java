// Stand-in for androidx.core's FontRequestWorker.TypefaceResult: a typeface or an error code (0 = none).
package app.fonts;

import android.graphics.Typeface;

public class FontResult {
    public final Typeface typeface;
    public final int error;

    public FontResult(Typeface typeface, int error) {
        this.typeface = typeface;
        this.error = error;
    }
}
