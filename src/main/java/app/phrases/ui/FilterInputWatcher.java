/*
 * Forwards each text change in a phrase edit field to the activity's edit-counter update, using
 * values captured when the watcher was created. Only onTextChanged does any work; the before and
 * after callbacks are empty.
 */
package app.phrases.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class FilterInputWatcher implements TextWatcher {
    public final EditText $yourAction;
    public final boolean $yourCallback;
    public final UserPhrases $yourData;
    public final Draft $yourEvent;
    public final TextView $yourController;
    public final PhraseManagerActivity $yourFilter;

    public FilterInputWatcher(EditText editText, boolean z, UserPhrases userPhrases, Draft draft, TextView textView, PhraseManagerActivity activity) {
        this.$yourAction = editText;
        this.$yourCallback = z;
        this.$yourData = userPhrases;
        this.$yourEvent = draft;
        this.$yourController = textView;
        this.$yourFilter = activity;
    }

    @Override
    public final void afterTextChanged(Editable it) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * The changed text is not passed on. The static update gets the same captured field, flag,
     * phrase set, draft, label and activity on every keystroke, so it must read the current text
     * from the EditText itself.
     */
    @Override
    public final void onTextChanged(CharSequence it, int start, int before, int count) {
        TextView textView = this.$yourController;
        PhraseManagerActivity activity = this.$yourFilter;
        PhraseManagerActivity.updateEditCounter(this.$yourAction, this.$yourCallback, this.$yourData, this.$yourEvent, textView, activity);
    }
}
