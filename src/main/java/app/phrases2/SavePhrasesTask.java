/*
 * Writes a new phrase list to disk off the UI thread, then reports back on it. run() builds a
 * PhraseStore over the app's no-backup files directory and runs PhraseSaveTask for the given
 * version under the store's file lock. Any failure is captured as a wa.e_2. It then posts a
 * PostDispatchTask with the outcome, the markChanged flag, both messages and any freshly reloaded
 * list.
 */
package app.phrases2;

import app.dalberel.PostDispatchTask;

import app.task.PhraseSaveTask;

import app.util2.CommonUtils;

import dev.octopus.ime.phrases.PhraseSettingsActivity;

import java.io.File;
import java.util.ArrayList;

public final class SavePhrasesTask implements Runnable {
    public final PhraseSettingsActivity activity;
    /**
     * Revision the new list is based on; it is passed unchanged to PhraseSaveTask.
     */
    public final long version;
    public final ArrayList phrases;
    public final boolean markChanged;
    public final String successMessage;
    public final String failureMessage;

    public SavePhrasesTask(PhraseSettingsActivity activity, long version, ArrayList phrases, boolean markChanged, String successMessage, String failureMessage) {
        this.activity = activity;
        this.version = version;
        this.phrases = phrases;
        this.markChanged = markChanged;
        this.successMessage = successMessage;
        this.failureMessage = failureMessage;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object result;
        UserPhrases reloaded = null;
        PhraseSettingsActivity phraseSettingsActivity = this.activity;
        long version = this.version;
        ArrayList phrases = this.phrases;
        int mode = PhraseSettingsActivity.defaultMode;
        phraseSettingsActivity.getClass();
        try {
            PhraseStore phraseStore = new PhraseStore(new File(phraseSettingsActivity.getNoBackupFilesDir(), "octopus/phrases"));
            result = (UserPhrases) phraseStore.withFileLock(new PhraseSaveTask(phraseStore, version, phrases, 2));
        } catch (Throwable throwable) {
            // Any Throwable, including a failed cast of the locked task's result, becomes a wa.e_2
            // value. The failure therefore reaches the UI as a result instead of escaping run().
            result = new wa.e_2(throwable);
        }
        Throwable error = wa.f.a(result);
        // On a conflicting save the stored phrases are read again and handed to the UI as well.
        if (kb.i_2.a(error != null ? error.getMessage() : null, "PHRASE_CONFLICT")) {
            Object latest;
            // The reload has its own guard: a failure here is wrapped, and then dropped on the
            // next step.
            try {
                latest = CommonUtils.getPhraseStore(phraseSettingsActivity);
            } catch (Throwable reloadError) {
                latest = new wa.e_2(reloadError);
            }
            // A failed reload becomes null, so PostDispatchTask receives no list rather than a
            // second error. reloaded also stays null whenever the conflict branch is not taken.
            reloaded = (UserPhrases) (latest instanceof wa.e_2 ? null : latest);
        }
        phraseSettingsActivity.runOnUiThread(new PostDispatchTask(phraseSettingsActivity, result, this.markChanged, this.successMessage, reloaded, this.failureMessage));
    }
}
