/*
 * Carries out the choice made for one phrase in PhraseSettingsActivity, using that phrase and the
 * UserPhrases snapshot captured with it. Code 0 loads the phrase into the editor's draft fields.
 * Code 1 asks before deleting, through DeletePhraseClickListener. Any other code builds a
 * reordered list and saves it with SavePhrasesTask on the activity's executor.
 */
package app.phrases2;

import android.app.AlertDialog;

import app.util2.CommonUtils;

import dev.octopus.ime.phrases.PhraseSettingsActivity;

import java.util.ArrayList;
import java.util.Collection;

public final class PhraseMenuLambda extends kb.j_2 implements jb.a_2 {
    public final int action;
    public final PhraseSettingsActivity activity;
    public final UserPhrase phrase;
    public final UserPhrases snapshot;

    /**
     * This constructor always selects the move-to-front branch. The other constructor takes the
     * phrase before the snapshot.
     */
    public PhraseMenuLambda(PhraseSettingsActivity phraseSettingsActivity, UserPhrases userPhrases, UserPhrase userPhrase) {
        super(0);
        this.action = 2;
        this.activity = phraseSettingsActivity;
        this.phrase = userPhrase;
        this.snapshot = userPhrases;
    }

    public PhraseMenuLambda(PhraseSettingsActivity phraseSettingsActivity, UserPhrase userPhrase, UserPhrases userPhrases, int action) {
        super(0);
        this.action = action;
        this.activity = phraseSettingsActivity;
        this.phrase = userPhrase;
        this.snapshot = userPhrases;
    }

    @Override
    public final Object b() {
        int action = this.action;
        PhraseSettingsActivity phraseSettingsActivity = this.activity;
        wa.k_2 unit = wa.k_2.a;
        UserPhrase userPhrase = this.phrase;
        UserPhrases userPhrases = this.snapshot;
        switch (action) {
            case 0:
                // originalText and draftText start out equal. draftRevision records the snapshot's
                // version, which the later save in PhraseActionLambda code 0 submits.
                phraseSettingsActivity.draftId = userPhrase.id;
                phraseSettingsActivity.originalText = userPhrase.text;
                phraseSettingsActivity.draftText = userPhrase.text;
                phraseSettingsActivity.draftRevision = userPhrases.revision;
                phraseSettingsActivity.refreshContent("");
                return unit;
            case 1:
                // Nothing is deleted until the positive button is pressed. The listener gets the
                // same snapshot, so the removal is worked out from that list.
                new AlertDialog.Builder(phraseSettingsActivity).setTitle("删除常用语？").setMessage(userPhrase.text).setNegativeButton("取消", null).setPositiveButton("确认删除", new DeletePhraseClickListener(phraseSettingsActivity, userPhrases, userPhrase)).show();
                return unit;
            default: {
                // Moves the phrase to the front of the list and saves the new order.
                long revision = userPhrases.revision;
                Collection collection = (Collection) CommonUtils.singletonList(userPhrase);
                Iterable items = (Iterable) userPhrases.items;
                ArrayList remaining = new ArrayList();
                for (Object item : items) {
                    if (!kb.i_2.a(((UserPhrase) item).id, userPhrase.id)) {
                        remaining.add(item);
                    }
                }
                // Example: with snapshot [a, b, c] and phrase c, remaining is [a, b], and the
                // singleton [c] is passed first to xa.k_2.u0.
                ArrayList reordered = xa.k_2.u0(collection, remaining);
                int mode = PhraseSettingsActivity.defaultMode;
                phraseSettingsActivity.setBusy(true);
                // Saves against the snapshot's revision with markChanged false. The failure text
                // says the list was refreshed, which matches SavePhrasesTask reloading the store
                // on a conflict.
                phraseSettingsActivity.executor.execute(new SavePhrasesTask(phraseSettingsActivity, revision, reordered, false, "已移到首位，返回输入后打开常用语即可使用。", "列表已更新，本次排序未保存。请核对后再试。"));
                return unit;
            }
        }
    }
}
