/*
 * Handles dialog clicks for two activities, with mode choosing the action: mode 0 ends the album
 * share with finishShare(false, true), mode 1 sends the next card, and any other mode clears the
 * phrase draft. The activity must be an AlbumShareActivity for modes 0 and 1 and a
 * PhraseSettingsActivity otherwise, or the cast throws.
 */
package app.dalberel;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import dev.octopus.ime.dalberel.AlbumShareActivity;
import dev.octopus.ime.phrases.PhraseSettingsActivity;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Activity activity;

    public ShareDialogClickListener(Activity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                ((AlbumShareActivity) this.activity).finishShare(false, true);
                return;
            case 1:
                ((AlbumShareActivity) this.activity).sendNextCard();
                return;
            default: {
                PhraseSettingsActivity phraseSettingsActivity = (PhraseSettingsActivity) this.activity;
                phraseSettingsActivity.draftId = null;
                phraseSettingsActivity.draftText = "";
                // The draft is reset first, then the keyboard is hidden using the decor view's
                // window token and the content refreshed with an empty query.
                Object systemService = phraseSettingsActivity.getSystemService("input_method");
                ((InputMethodManager) systemService).hideSoftInputFromWindow(
                        phraseSettingsActivity.getWindow().getDecorView().getWindowToken(), 0);
                phraseSettingsActivity.refreshContent("");
                return;
            }
        }
    }
}
