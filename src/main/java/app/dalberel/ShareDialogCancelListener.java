/*
 * Cancelling the dialog ends the album share with finishShare(false, true), the same call the mode
 * 0 click listener makes.
 */
package app.dalberel;

import android.content.DialogInterface;

import dev.octopus.ime.dalberel.AlbumShareActivity;

public final class ShareDialogCancelListener implements DialogInterface.OnCancelListener {
    public final AlbumShareActivity activity;

    public ShareDialogCancelListener(AlbumShareActivity albumShareActivity) {
        this.activity = albumShareActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finishShare(false, true);
    }
}
