package app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import dev.octopus.ime.settings.KeyboardSettingsActivity;

/**
 * Posted after the trial dialog shows: focuses its field and asks for the soft keyboard, while the
 * settings page is still up and the field still attached. kind is the caller's (9).
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final KeyboardSettingsActivity activity;
    public final EditText field;

    public UiTask(int kind, KeyboardSettingsActivity activity, EditText field) {
        this.kind = kind;
        this.activity = activity;
        this.field = field;
    }

    @Override
    public final void run() {
        if (!activity.isActive() || !field.isAttachedToWindow()) {
            return;
        }
        field.requestFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(field, 0);
        }
    }
}
