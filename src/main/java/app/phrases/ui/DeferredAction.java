package app.phrases.ui;

import android.app.Dialog;

/**
 * Runs once the group-name dialog's save went through: closes the dialog and, when the dialog was
 * opened from the phrase editor, points the draft at the saved group and returns to the editor.
 */
public final class DeferredAction extends kb.j_2 implements jb.a_2 {
    public final PhraseManagerActivity activity;
    public final Dialog dialog;
    public final boolean fromEditor;
    public final PhraseGroup group;

    public DeferredAction(PhraseManagerActivity activity, Dialog dialog, boolean fromEditor, PhraseGroup group) {
        super(0);
        this.activity = activity;
        this.dialog = dialog;
        this.fromEditor = fromEditor;
        this.group = group;
    }

    @Override
    public final Object b() {
        PhraseManagerActivity activity = this.activity;
        activity.dismissDialog(dialog);
        if (fromEditor) {
            Draft draft = activity.draft;
            activity.draft = draft != null ? Draft.copy$default(draft, group.groupId, 0L, 23) : null;
            activity.hideKeyboard();
            activity.screen = "edit";
            activity.refreshUi();
        }
        return wa.k_2.a;
    }
}
