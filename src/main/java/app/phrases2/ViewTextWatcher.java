/*
 * Handles text-change callbacks for two screens through one TextWatcher, chosen by kind. Kind 0
 * serves PhraseSettingsActivity: on each change it passes the target TextView to
 * PhraseSettingsActivity.updateCounter. Any other kind serves PhraseManagerActivity: it stores the
 * query, clears any selection and runs a stored action. host and target are cast according to
 * kind, so a mismatched pair throws ClassCastException on the first change.
 */
package app.phrases2;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.TextView;

import app.phrases.ui.PhraseManagerActivity;

import dev.octopus.ime.phrases.PhraseSettingsActivity;

import java.util.ArrayList;

public final class ViewTextWatcher implements TextWatcher {
    public final int kind;
    public final Activity host;
    /**
     * Kind 0 expects a TextView. Other kinds expect a kb.p_2 whose b field may hold a jb.a_2 to
     * run.
     */
    public final Object target;

    public ViewTextWatcher(Activity host, Object target, int kind) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // For both kinds, afterTextChanged and beforeTextChanged go to empty methods; only
        // onTextChanged does any work.
        switch (this.kind) {
            case 0:
                onEditableChanged(editable);
                return;
            default:
                onEditableSettled(editable);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
            case 0:
                onSequenceChecked(charSequence, start, count, after);
                return;
            default:
                onSequenceChanging(charSequence, start, count, after);
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String query;
        switch (this.kind) {
            case 0:
                PhraseSettingsActivity.updateCounter((PhraseSettingsActivity) this.host, (TextView) this.target);
                return;
            default:
                PhraseManagerActivity phraseManagerActivity = (PhraseManagerActivity) this.host;
                if (charSequence != null) {
                    query = charSequence.toString();
                } else {
                    query = null;
                }
                // A null sequence is stored as an empty query, so searchQuery is never null after
                // a change.
                if (query == null) {
                    query = "";
                }
                phraseManagerActivity.searchQuery = query;
                // A new search clears the current selection.
                if (phraseManagerActivity.selectionMode) {
                    phraseManagerActivity.selectedIds.clear();
                    // updatingSelection stays true while every box is unchecked and is reset right
                    // after; keep the reset after the loop.
                    phraseManagerActivity.updatingSelection = true;
                    ArrayList checkBoxes = phraseManagerActivity.checkBoxes;
                    int size = checkBoxes.size();
                    int index = 0;
                    while (index < size) {
                        Object checkBox = checkBoxes.get(index);
                        index++;
                        ((CheckBox) checkBox).setChecked(false);
                    }
                    phraseManagerActivity.updatingSelection = false;
                    TextView textView = phraseManagerActivity.selectedCountText;
                    if (textView != null) {
                        // The counter is reset to zero selected, to match the now empty
                        // selectedIds.
                        textView.setText("已选 0 条");
                    }
                }
                // The action runs only after searchQuery and the selection have been updated. With
                // a null action the change only updates that state.
                jb.a_2 action = (jb.a_2) ((kb.p_2) this.target).b;
                if (action != null) {
                    action.b();
                    return;
                }
                return;
        }
    }

    private final void onEditableSettled(Editable editable) {
    }

    private final void onSequenceChanging(CharSequence charSequence, int start, int count, int after) {
    }

    private final void onEditableChanged(Editable editable) {
    }

    private final void onSequenceChecked(CharSequence charSequence, int start, int count, int after) {
    }
}
