/*
 * Filters the group picker as the user types: it stores the text as the activity's group filter
 * and redraws the picker list with the captured layout, label and phrase set.
 */
package app.phrases.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class QueryTextWatcher implements TextWatcher {
    public final PhraseManagerActivity $yourController;
    public final LinearLayout this$0;
    public final UserPhrases $yourData;
    public final TextView $onComplete;

    public QueryTextWatcher(LinearLayout layout, TextView textView, PhraseManagerActivity activity, UserPhrases userPhrases) {
        this.$yourController = activity;
        this.this$0 = layout;
        this.$yourData = userPhrases;
        this.$onComplete = textView;
    }

    @Override
    public final void afterTextChanged(Editable it) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence it, int start, int before, int count) {
        String stringOrNull;
        // Null text is stored as an empty filter, so the redraw always sees a string.
        if (it != null) {
            stringOrNull = it.toString();
        } else {
            stringOrNull = null;
        }
        String text = stringOrNull == null ? "" : stringOrNull;
        PhraseManagerActivity activity = this.$yourController;
        activity.groupFilter = text;
        PhraseManagerActivity.renderGroupPicker(this.this$0, this.$onComplete, activity, this.$yourData);
    }
}
