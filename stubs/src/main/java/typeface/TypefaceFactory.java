// @handwritten androidx-part
// Stand-in for androidx.core.graphics.TypefaceCompatBaseImpl: builds a Typeface from fetched font
// files, opening each URI through the ContentResolver.
package typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;
import fontinfo.FontResult;
import java.io.IOException;

public class TypefaceFactory {
    public Typeface createFromFontFiles(Context context, FontResult[] fonts, int style) {
        FontResult best = null;
        boolean wantItalic = (style & Typeface.ITALIC) != 0;
        int wantWeight = (style & Typeface.BOLD) != 0 ? 700 : 400;
        for (FontResult font : fonts) {
            if (font.statusCode != 0 || font.uri == null) {
                continue;
            }
            if (best == null || Math.abs(font.weight - wantWeight) + (font.italic == wantItalic ? 0 : 2)
                    < Math.abs(best.weight - wantWeight) + (best.italic == wantItalic ? 0 : 2)) {
                best = font;
            }
        }
        if (best == null) {
            return null;
        }
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(best.uri, "r")) {
            if (pfd == null) {
                return null;
            }
            return new Typeface.Builder(pfd.getFileDescriptor()).setWeight(best.weight).setItalic(best.italic).build();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
