/* R8 API-26 outline's parameter type: a view whose autofill importance is set (View.setImportantForAutofill);
   any view of the app passes as one. */
package app.view;

import android.content.Context;
import android.view.View;

public class AutofillTarget extends View {
    public AutofillTarget(Context context) {
        super(context);
    }
}
