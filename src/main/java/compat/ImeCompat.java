/* R8 API-33 outline: a text input view of the Flutter host is kept out of stylus auto-handwriting, which would
   start its own input session on it (View.setAutoHandwritingEnabled). */
package compat;

import android.view.View;

public class ImeCompat {
    public static void prepareView(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
