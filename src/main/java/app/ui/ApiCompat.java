/* R8 outline helper: R8 API-26 outline (EditText config). */
package app.ui;

import android.view.View;
import android.widget.EditText;

public class ApiCompat {
    /** The phrase field is kept out of autofill (API 26). */
    public static void configureEditText(EditText text) {
        text.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }
}
