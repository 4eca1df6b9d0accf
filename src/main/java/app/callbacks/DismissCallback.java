package app.callbacks;

import android.content.Context;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import dev.octopus.ime.settings.KeyboardSettingsActivity;

/**
 * Runs when the "try the keyboard" dialog of the keyboard settings closes: the typed trial text is
 * dropped, the field is released and the soft keyboard goes away. kind is the dialog's (29).
 */
public final class DismissCallback extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final EditText field;
    public final KeyboardSettingsActivity activity;

    public DismissCallback(int kind, EditText field, KeyboardSettingsActivity activity) {
        super(0);
        this.kind = kind;
        this.field = field;
        this.activity = activity;
    }

    @Override
    public final Object b() {
        Editable text = field.getText();
        if (text != null) {
            text.clear();
        }
        if (activity.inputField == field) {
            activity.inputField = null;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(field.getWindowToken(), 0);
        }
        return wa.k_2.a;
    }
}
