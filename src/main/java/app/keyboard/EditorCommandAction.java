/*
 * Runs one editor command on a QueryInputSession, chosen by mode, and calls the supplied onCleared
 * callback when the command is done. It calls it either directly or by passing it into the action
 * given to the engine or to commitPending. Mode 0 checks the composition and sends it on, mode 1
 * hands off to an engine delivery request, mode 2 deletes backward, mode 3 toggles englishLayout,
 * mode 4 adds a space, and mode 5 restores pendingCommit. Any other mode restarts the engine
 * session. Where the engine snapshot still shows preedit text, most modes let the engine or
 * commitPending finish before touching the session's own composition.
 */
package app.keyboard;

import android.icu.text.BreakIterator;

import java.util.Locale;

import app.ime.input.PrepareFunctionRef;
import app.ime.session.EngineSnapshot;
import app.ime.session.EngineSessionPolicy;

public final class EditorCommandAction extends kb.j_2 implements jb.l_2 {
    public final int mode;
    public final QueryInputSession owner;

    public EditorCommandAction(QueryInputSession session, int action) {
        super(1);
        mode = action;
        this.owner = session;
    }

    @Override
    public final Object a(Object obj) {
        switch (mode) {
            case 0: {
                jb.a_2 onCleared = (jb.a_2) obj;
                onCleared.getClass();
                kb.l_2 committed = new kb.l_2();
                // Outside English layout with a non-empty engine preedit, the preedit is committed
                // first and ActionLambda continues with committed and onCleared. In every other
                // case validation runs at once and onCleared is called.
                if (!owner.englishLayout) {
                    String displayText = null;
                    EngineSnapshot snapshot = owner.currentResult;
                    if (snapshot != null) {
                        displayText = snapshot.getDisplayPreedit();
                    }
                    if (displayText != null && displayText.length() != 0) {
                        owner.commitPending(new ActionLambda(committed, owner, onCleared, 1), false, new PrepareFunctionRef(owner, committed));
                    } else {
                        validateAndCommit(owner, committed);
                        onCleared.b();
                    }
                } else {
                    validateAndCommit(owner, committed);
                    onCleared.b();
                }
                return wa.k_2.a;
            }
            case 1: {
                jb.a_2 onCleared = (jb.a_2) obj;
                onCleared.getClass();
                // Mode 1 changes no session state here. onCleared travels inside
                // ClearCompositionAction variant 3, which is handed to the delivery request.
                owner.engine.requestDelivery(owner.sessionId, new ClearCompositionAction(owner, onCleared, 3));
                return wa.k_2.a;
            }
            case 2: {
                jb.a_2 onCleared = (jb.a_2) obj;
                onCleared.getClass();
                // History is cleared before either branch, so it is emptied even when the engine
                // handles the key.
                owner.history.clear();
                String displayText = null;
                EngineSnapshot snapshot = owner.currentResult;
                if (snapshot != null) {
                    displayText = snapshot.getDisplayPreedit();
                }
                // When the engine shows preedit, the key goes to the engine and the local
                // composition stays untouched.
                if (displayText != null && displayText.length() != 0) {
                    // 65288 is the backspace key code sent to the engine.
                    owner.engine.requestPage(owner.sessionId, 65288, new ClearCompositionAction(owner, onCleared, 4));
                } else {
                    // A null cursorOffset means the deletion point is the end of the composition.
                    Integer cursor = owner.cursorOffset;
                    int end;
                    if (cursor != null) {
                        end = cursor;
                    } else {
                        end = owner.composition.length();
                    }
                    if (end > 0) {
                        // Delete the whole grapheme cluster before the cursor.
                        String text = owner.composition;
                        // preceding(end) finds the character boundary before end. For "ab👍" with
                        // end 4 it returns 2, so the surrogate pair is removed together. A
                        // negative (DONE) result is clamped to 0.
                        BreakIterator characterInstance = BreakIterator.getCharacterInstance(Locale.ROOT);
                        characterInstance.setText(text);
                        int preceding = characterInstance.preceding(end);
                        if (preceding < 0) {
                            preceding = 0;
                        }
                        owner.composition = owner.composition.substring(0, preceding).concat(owner.composition.substring(end));
                        // The cursor moves to the cut point only if one was set, so a null cursor
                        // keeps meaning "end of text".
                        if (owner.cursorOffset != null) {
                            owner.cursorOffset = preceding;
                        }
                    }
                    String text = owner.composition;
                    // The limit counts code points, not chars, so a surrogate pair counts once.
                    // Shrinking back to 128 or fewer clears the message.
                    owner.errorMessage = text.codePointCount(0, text.length()) > 128
                            ? "查询最多128个字，请删减后重试"
                            : null;
                    onCleared.b();
                }
                return wa.k_2.a;
            }
            case 3: {
                jb.a_2 onCleared = (jb.a_2) obj;
                onCleared.getClass();
                // With an engine result outside English layout, the engine gets the request with
                // variant 5. Otherwise a non-empty preedit is committed and ToggleFlagAction mode
                // 1 flips englishLayout afterwards. With no preedit the flag is flipped right
                // here.
                if (owner.currentResult != null && !owner.englishLayout) {
                    owner.engine.requestDelivery(owner.sessionId, new ClearCompositionAction(owner, onCleared, 5));
                } else {
                    String displayText = null;
                    EngineSnapshot snapshot = owner.currentResult;
                    if (snapshot != null) {
                        displayText = snapshot.getDisplayPreedit();
                    }
                    if (displayText != null && displayText.length() != 0) {
                        owner.commitPending(onCleared, true, new ToggleFlagAction(owner, 1));
                    } else {
                        owner.englishLayout ^= true;
                        onCleared.b();
                    }
                }
                return wa.k_2.a;
            }
            case 4: {
                jb.a_2 onCleared = (jb.a_2) obj;
                onCleared.getClass();
                String displayText = null;
                EngineSnapshot snapshot = owner.currentResult;
                if (snapshot != null) {
                    displayText = snapshot.getDisplayPreedit();
                }
                // A space goes through commitPending only in non-English layout with preedit
                // present. Otherwise it is inserted with insertText and onCleared runs at once.
                if (displayText != null && displayText.length() != 0 && !owner.englishLayout) {
                    owner.commitPending(onCleared, false, PresetTask.UNIT_TASK_18);
                } else {
                    owner.insertText(" ");
                    onCleared.b();
                }
                return wa.k_2.a;
            }
            case 5: {
                jb.a_2 onCleared = (jb.a_2) obj;
                onCleared.getClass();
                // pendingCommit is consumed even when it is not restored, so a saved value is used
                // at most once.
                String saved = owner.pendingCommit;
                owner.pendingCommit = null;
                // Restoring happens only into an empty composition with no engine preedit. It also
                // resets cursor, history, error and requestPending before refreshing the view.
                if (saved != null && owner.composition.length() == 0) {
                    String displayText = null;
                    EngineSnapshot snapshot = owner.currentResult;
                    if (snapshot != null) {
                        displayText = snapshot.getDisplayPreedit();
                    }
                    if (displayText == null || displayText.length() == 0) {
                        owner.composition = saved;
                        owner.cursorOffset = null;
                        owner.history.clear();
                        owner.errorMessage = null;
                        owner.requestPending = false;
                        owner.refreshView(true);
                    }
                }
                onCleared.b();
                return wa.k_2.a;
            }
            default: {
                jb.a_2 onCleared = (jb.a_2) obj;
                onCleared.getClass();
                // The fallback restarts the engine session with the current layout and input mode
                // and continues through ClearCompositionAction variant 13.
                owner.engine.startSession(owner.sessionId, false, owner.settings.layout, new EngineSessionPolicy(owner.inputMode, 7), new ClearCompositionAction(owner, onCleared, 13));
                return wa.k_2.a;
            }
        }
    }

    /**
     * Over 128 code points, this sets the error and clears requestPending. For an active session
     * where pb.h_2.p0 is false for the composition, it sets committed.a and passes pb.h_2.E0 of
     * the composition to the listener, leaving requestPending as it was. Every other case just
     * clears requestPending.
     */
    public static final void validateAndCommit(QueryInputSession owner, kb.l_2 committed) {
        String composition = owner.composition;
        if (composition.codePointCount(0, composition.length()) > 128) {
            owner.errorMessage = "查询最多128个字，请删减后重试";
            owner.requestPending = false;
            return;
        }
        if (owner.active && !pb.h_2.p0(owner.composition)) {
            committed.a = true;
            owner.listener.a(pb.h_2.E0(owner.composition).toString());
            return;
        }
        owner.requestPending = false;
    }
}
