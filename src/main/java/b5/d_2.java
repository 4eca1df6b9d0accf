/* R8 API-28 outlines: f is the medium (500) weight of a typeface, Typeface.create(family, weight, italic); v turns
   off the fallback fonts' extra line spacing of a TextView (setFallbackLineSpacing), as its font padding is. */
package b5;

import android.graphics.Typeface;
import android.widget.TextView;

public class d_2 {
    public static Typeface f(Typeface family) {
        return Typeface.create(family, 500, false);
    }

    public static void v(TextView view) {
        view.setFallbackLineSpacing(false);
    }
}
