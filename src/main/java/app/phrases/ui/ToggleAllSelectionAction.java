/*
 * Selection actions for the phrase list. Kind 0 toggles the selection of every phrase the current
 * filter shows; any other kind hands the captured phrase set to the activity's runSelectionAction
 * and returns what it returns.
 */
package app.phrases.ui;

import java.util.AbstractCollection;
import java.util.ArrayList;

import kb.Lambda;

import jb.Function0;

import wa.Unit;

public final class ToggleAllSelectionAction extends Lambda implements Function0 {
    public final int kind;
    public final PhraseManagerActivity this$0;
    public final UserPhrases $state;

    public ToggleAllSelectionAction(PhraseManagerActivity phraseManagerActivity, UserPhrases userPhrases, int kind) {
        super(0);
        this.kind = kind;
        this.this$0 = phraseManagerActivity;
        this.$state = userPhrases;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PhraseManagerActivity activity = this.this$0;
                // Only the filtered phrases are affected, so selections of hidden phrases stay as
                // they are.
                ArrayList filtered = activity.filterPhrases(this.$state);
                AbstractCollection ids = activity.selectedIds;
                ArrayList arrayList = new ArrayList(xa.m_2.X(filtered, 10));
                for (Object item : filtered) {
                    arrayList.add(((UserPhrase) item).phraseId);
                }
                // Deselect all shown phrases if all are selected, else select them all
                if (ids.containsAll(arrayList)) {
                    ids.removeAll(xa.k_2.G0(arrayList));
                } else {
                    ids.addAll(arrayList);
                }
                // The refresh keeps the scroll position, so toggling does not move the list.
                activity.refreshKeepingScroll();
                return Unit.INSTANCE;
            }
            default:
                return this.this$0.runSelectionAction(this.$state);
        }
    }
}
