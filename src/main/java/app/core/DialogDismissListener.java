/*
 * Keeps a dialog list in step when a dialog is dismissed, in one of two modes chosen by the
 * constructor. With an editor, the stored dialog leaves the editor's openDialogs list. Otherwise
 * it leaves the owner's dialogs list and the callback's b() runs, so that constructor needs a
 * non-null callback.
 */
package app.core;

import android.app.Dialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
  public final Dialog dialog;
  public final jb.a_2 callback;
  public final SettingsActivity owner;
  /** Set for a panel opened from the symbol editor, which tracks it in its own list. */
  public final SymbolEditorDialog editor;

  public DialogDismissListener(SettingsActivity owner, Dialog dialog, jb.a_2 callback) {
    this.owner = owner;
    this.dialog = dialog;
    this.callback = callback;
    this.editor = null;
  }

  public DialogDismissListener(SymbolEditorDialog editor, Dialog dialog) {
    this.owner = null;
    this.dialog = dialog;
    this.callback = null;
    this.editor = editor;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    // This removes the dialog stored at construction, not the dismissed parameter.
    if (this.editor != null) {
      this.editor.openDialogs.remove(this.dialog);
      return;
    }
    this.owner.dialogs.remove(this.dialog);
    callback.b();
  }
}
