package app.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/** A plain dialog of the settings pages: no title bar, its content view draws the whole card. */
public final class SettingsDialog extends Dialog {
    public SettingsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
