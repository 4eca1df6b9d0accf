/*
 * Keeps the panel's set of selected phrase ids in step with one row's checkbox, then has the panel
 * refresh its selection state.
 */
package app.phrases.ui;

import android.widget.CompoundButton;

import java.util.AbstractCollection;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PhraseManagerActivity panel;
    public final UserPhrase phrase;

    public CheckedChangeListener(PhraseManagerActivity phraseManagerPanel, UserPhrase phrase) {
        this.panel = phraseManagerPanel;
        this.phrase = phrase;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String phraseId = this.phrase.phraseId;
        PhraseManagerActivity panel = this.panel;
        // Ignored once the panel is dismissed or while updatingSelection is set, so changes made
        // during that update don't feed back into the set.
        if (!panel.dismissed && !panel.updatingSelection) {
            AbstractCollection<String> phset = panel.selectedIds;
            if (isChecked) {
                phset.add(phraseId);
            } else {
                phset.remove(phraseId);
            }
            panel.updateSelectionState();
        }
    }
}
