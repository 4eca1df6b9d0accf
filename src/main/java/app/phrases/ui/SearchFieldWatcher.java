/*
 * Updates the length counter of a phrase text field on every change. It passes the captured field,
 * flag, phrase set, both labels, activity and draft to the activity's static updateLengthCounter;
 * the before and after callbacks do nothing.
 */
package app.phrases.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final class SearchFieldWatcher implements TextWatcher {
    public final EditText $yourController;
    public final boolean $yourData;
    public final UserPhrases $yourCallback;
    public final TextView $yourEvent;
    public final PhraseManagerActivity this$0;
    public final TextView $yourRoot;
    public final Draft $yourFilter;

    public SearchFieldWatcher(EditText editText, boolean z, UserPhrases userPhrases, TextView textView, PhraseManagerActivity activity, TextView textView2, Draft draft) {
        this.$yourController = editText;
        this.$yourData = z;
        this.$yourCallback = userPhrases;
        this.$yourEvent = textView;
        this.this$0 = activity;
        this.$yourRoot = textView2;
        this.$yourFilter = draft;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * As in the other watchers, the typed text is not passed. The counter reads it from the
     * captured EditText.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        TextView textView = this.$yourRoot;
        Draft draft = this.$yourFilter;
        PhraseManagerActivity.updateLengthCounter(this.$yourController, this.$yourData, this.$yourCallback, this.$yourEvent, this.this$0, textView, draft);
    }
}
