package app.core;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
  public final Dialog dialog;
  public final jb.a_2 callback;
  public final SettingsActivity owner;

  public DialogDismissListener(SettingsActivity owner, Dialog dialog, jb.a_2 callback) {
    this.owner = owner;
    this.dialog = dialog;
    this.callback = callback;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // The dialog leaves owner.dialogs before the callback runs, so the callback never sees it in
    // the list.
    this.owner.dialogs.remove(this.dialog);
    callback.b();
  }
}
