/* R8 API-28 outline: the medium (500) weight of the default typeface, Typeface.create(family, weight, italic). */
package app.compat;

import android.graphics.Typeface;

public class ApiTypefaces {
    public static Typeface mediumDefault() {
        return Typeface.create(Typeface.DEFAULT, 500, false);
    }
}
