/*
 * Runs one of four phrase-editor actions on PhraseSettingsActivity; the action code fixed at
 * construction picks which one. b() reads the activity's draft fields and store, then hands the
 * work on. Code 0 saves the current draft through PhraseSettingsActivity.submitUpdate. Code 1
 * closes the screen or asks first. Code 2 marks the activity busy and loads phrases on its
 * executor. Any other code asks before discarding. Every path returns the shared wa.k_2.a value.
 */
package app.phrases2;

import android.text.Editable;
import android.view.inputmethod.BaseInputConnection;
import android.widget.EditText;
import android.widget.TextView;

import dev.octopus.ime.phrases.PhraseSettingsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PhraseActionLambda extends kb.j_2 implements jb.a_2 {
    /**
     * Selects the branch of b(): 0 save, 1 leave, 2 reload, any other value a discard prompt.
     */
    public final int action;
    public final PhraseSettingsActivity activity;

    public PhraseActionLambda(PhraseSettingsActivity phraseSettingsActivity, int action) {
        super(0);
        this.action = action;
        this.activity = phraseSettingsActivity;
    }

    @Override
    public final Object b() {
        int action = this.action;
        wa.k_2 unit = wa.k_2.a;
        PhraseSettingsActivity phraseSettingsActivity = this.activity;
        switch (action) {
            case 0:
                // Saving goes ahead only when the store is loaded, a draft id exists and the
                // input's text is available. If any of these is missing, control falls through to
                // the return and no message is shown.
                UserPhrases userPhrases = phraseSettingsActivity.phraseStore;
                if (userPhrases != null) {
                    List list = userPhrases.items;
                    String draftId = phraseSettingsActivity.draftId;
                    if (draftId != null) {
                        EditText editText = phraseSettingsActivity.phraseInput;
                        Editable text = editText != null ? editText.getText() : null;
                        if (text != null) {
                            // A start index of 0 or more means the input method is still composing
                            // text. Instead of saving, the user is asked to confirm the candidate
                            // first, and the status line is posted to scroll into view.
                            if (BaseInputConnection.getComposingSpanStart(text) >= 0) {
                                TextView textView = phraseSettingsActivity.statusText;
                                if (textView != null) {
                                    textView.setText("请先确认候选，再保存常用语。");
                                    TextView textView2 = phraseSettingsActivity.statusText;
                                    if (textView2 != null) {
                                        textView2.post(new ViewActionRunnable(phraseSettingsActivity, 0));
                                    } else {
                                        // A missing status view never returns normally here:
                                        // kb.i_2.f is called and then null is thrown.
                                        kb.i_2.f("status");
                                        throw null;
                                    }
                                } else {
                                    kb.i_2.f("status");
                                    throw null;
                                }
                            } else {
                                EditText editText2 = phraseSettingsActivity.phraseInput;
                                Editable text2;
                                // Reads the input again and falls back to the previous draftText
                                // if that gives null. The result is written back to draftText
                                // before the phrase is built.
                                String phraseText = (editText2 == null || (text2 = editText2.getText()) == null) ? null : text2.toString();
                                if (phraseText == null) {
                                    phraseText = phraseSettingsActivity.draftText;
                                }
                                phraseSettingsActivity.draftText = phraseText;
                                UserPhrase userPhrase = new UserPhrase(draftId, phraseText);
                                // Uses the revision captured when editing began (PhraseMenuLambda
                                // code 0), not userPhrases.revision. The save therefore carries
                                // the version the user started editing from.
                                long revision = phraseSettingsActivity.draftRevision;
                                Iterable iterable = list;
                                // A phrase with the draft's id is replaced in place; otherwise the draft is appended.
                                boolean containsDraft = false;
                                // An empty collection skips the scan and leaves containsDraft
                                // false. Example: ids [a, b] with draftId b give [a, new b], with
                                // the draft in b's old position. A draftId of c takes the other
                                // branch.
                                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                    Iterator it = iterable.iterator();
                                    while (it.hasNext()) {
                                        if (kb.i_2.a(((UserPhrase) it.next()).id, draftId)) {
                                            containsDraft = true;
                                            break;
                                        }
                                    }
                                }
                                ArrayList updated;
                                if (containsDraft) {
                                    ArrayList arrayList = new ArrayList(xa.m_2.X(iterable, 10));
                                    Iterator it2 = iterable.iterator();
                                    while (it2.hasNext()) {
                                        UserPhrase userPhrase2 = (UserPhrase) it2.next();
                                        if (kb.i_2.a(userPhrase2.id, draftId)) {
                                            userPhrase2 = userPhrase;
                                        }
                                        arrayList.add(userPhrase2);
                                    }
                                    updated = arrayList;
                                } else {
                                    updated = xa.k_2.v0((Collection) list, userPhrase);
                                }
                                // The final true flag differs from the delete path in
                                // DeletePhraseClickListener, which passes false.
                                PhraseSettingsActivity.submitUpdate(phraseSettingsActivity, revision, updated, true);
                            }
                        }
                    }
                }
                return unit;
            case 1:
                // With an open draft the user must confirm before unsaved edits are dropped; with
                // none the screen simply finishes.
                if (phraseSettingsActivity.draftId != null) {
                    phraseSettingsActivity.confirmDiscardDraft();
                } else {
                    phraseSettingsActivity.finish();
                }
                return unit;
            case 2: {
                int mode = PhraseSettingsActivity.defaultMode;
                // Busy is set before ViewActionRunnable code 4 is queued on the executor. That
                // task reads the store off the UI thread and posts the outcome back.
                phraseSettingsActivity.setBusy(true);
                phraseSettingsActivity.executor.execute(new ViewActionRunnable(phraseSettingsActivity, 4));
                return unit;
            }
            default: {
                int mode = PhraseSettingsActivity.defaultMode;
                // Unlike code 1, this prompts even when draftId is null.
                phraseSettingsActivity.confirmDiscardDraft();
                return unit;
            }
        }
    }
}
