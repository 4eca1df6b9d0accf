/*
 * Handles the confirm button of the delete dialog that PhraseMenuLambda code 1 shows. onClick
 * builds a new list from the UserPhrases snapshot captured when the dialog opened, leaving out the
 * chosen phrase by id. It passes that list to PhraseSettingsActivity.submitUpdate with the
 * snapshot's revision and a false flag. Changes made to the store after the dialog opened are not
 * in that list.
 */
package app.phrases2;

import android.content.DialogInterface;

import dev.octopus.ime.phrases.PhraseSettingsActivity;

import java.util.ArrayList;

public final class DeletePhraseClickListener implements DialogInterface.OnClickListener {
    public final PhraseSettingsActivity activity;
    public final UserPhrases snapshot;
    public final UserPhrase phrase;

    public DeletePhraseClickListener(PhraseSettingsActivity phraseSettingsActivity, UserPhrases userPhrases, UserPhrase userPhrase) {
        this.activity = phraseSettingsActivity;
        this.snapshot = userPhrases;
        this.phrase = userPhrase;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        UserPhrases userPhrases = this.snapshot;
        long revision = userPhrases.revision;
        Iterable items = (Iterable) userPhrases.items;
        // Keeps every phrase except the one being deleted.
        ArrayList remaining = new ArrayList();
        for (Object item : items) {
            if (!kb.i_2.a(((UserPhrase) item).id, this.phrase.id)) {
                remaining.add(item);
            }
        }
        PhraseSettingsActivity.submitUpdate(this.activity, revision, remaining, false);
    }
}
