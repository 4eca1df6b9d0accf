/*
 * Dismiss callback that the phrase manager screen binds to one of its dialogs; the id given at
 * construction picks what else happens. Every id dismisses the bound dialog through the activity,
 * and ids 0 to 3 stop there.
 */
package app.phrases.ui;

import android.app.Dialog;
import app.functions.Action;
import app.lang.Unit;
import app.runtime.Lambda;

public final class DialogDismissAction extends Lambda implements Action {
  public final int $id;
  public final Dialog $dialog;
  public final PhraseManagerActivity this$0;

  public DialogDismissAction(PhraseManagerActivity phraseManagerActivity, Dialog dialog, int i) {
    super(0);
    this.$id = i;
    this.this$0 = phraseManagerActivity;
    this.$dialog = dialog;
  }

  @Override
  public final Object invoke() {
    int nvm = this.$id;
    Dialog dlg = this.$dialog;
    PhraseManagerActivity act = this.this$0;
    switch (nvm) {
      case 0:
        act.dismissDialog(dlg);
        return Unit.INSTANCE;
      case 1:
        act.dismissDialog(dlg);
        return Unit.INSTANCE;
      case 2:
        act.dismissDialog(dlg);
        return Unit.INSTANCE;
      case 3:
        int i = PhraseManagerActivity.DEFAULT_FLAGS;
        act.dismissDialog(dlg);
        return Unit.INSTANCE;
      // Any id other than 0 to 3 also abandons group edits: it clears removedGroups, calls
      // discardPendingGroups and sets the screen back to "list", all after the dialog is
      // dismissed.
      default:
        int none = PhraseManagerActivity.DEFAULT_FLAGS;
        act.dismissDialog(dlg);
        act.removedGroups.clear();
        act.discardPendingGroups();
        act.screen = "list";
        return Unit.INSTANCE;
    }
  }
}
