/*
 * Re-evaluates the group dialog's save button on each text change, by passing the captured
 * activity, button, phrase set, group and field to the activity's static updateGroupSaveButton.
 */
package app.phrases.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

public final class GroupNameWatcher implements TextWatcher {
    public final PhraseManagerActivity this$0;
    public final Button $yourAction;
    public final UserPhrases $yourCallback;
    public final PhraseGroup $yourContext;
    public final EditText $yourController;

    public GroupNameWatcher(PhraseManagerActivity activity, Button button, UserPhrases userPhrases, PhraseGroup group, EditText editText) {
        this.this$0 = activity;
        this.$yourAction = button;
        this.$yourCallback = userPhrases;
        this.$yourContext = group;
        this.$yourController = editText;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * The new text is not passed. The update reads the EditText, so the button state follows its
     * current content.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        PhraseGroup group = this.$yourContext;
        EditText editText = this.$yourController;
        PhraseManagerActivity.updateGroupSaveButton(this.this$0, this.$yourAction, this.$yourCallback, group, editText);
    }
}
