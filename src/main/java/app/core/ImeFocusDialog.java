/*
 * Dialog that, each time its window gains focus, moves focus to the owning settings activity's
 * input field and asks the input method service to show the soft keyboard for that field.
 */
package app.core;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import dev.octopus.ime.settings.KeyboardSettingsActivity;

/**
 * 获得窗口焦点时让设置页的输入框获取焦点并弹出软键盘的对话框。
 */
public final class ImeFocusDialog extends Dialog {
    public final KeyboardSettingsActivity activity;

    public ImeFocusDialog(KeyboardSettingsActivity keyboardSettingsActivity) {
        super(keyboardSettingsActivity);
        this.activity = keyboardSettingsActivity;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only gaining focus triggers this; losing focus runs just the base handling.
        if (hasFocus) {
            KeyboardSettingsActivity keyboardSettingsActivity = this.activity;
            View inputField = keyboardSettingsActivity.inputField;
            // The field can be null, for example after a callback has cleared it, and then neither
            // focus nor keyboard is requested.
            if (inputField != null) {
                inputField.requestFocus();
                Object systemService = keyboardSettingsActivity.getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(inputField, 1);
            }
        }
    }
}
