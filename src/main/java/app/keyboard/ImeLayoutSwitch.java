/*
 * Handles an engine reply for a QueryInputSession and picks its action by kind; layoutName serves
 * as a layout keyword for kind 2 and as text to insert or commit for the others. Every branch
 * first requires QueryInputSession.matchesResult to accept the snapshot and token. Kinds 1, 2 and
 * 3 also require an active session and an empty display preedit, while kind 0 instead requires a
 * snapshot not marked handled. Kind 2 restarts the engine session under a new layout and hands
 * callback to a ClearCompositionAction, calling it directly only when it does not switch; every
 * other kind calls callback.b() itself after acting.
 */
package app.keyboard;

import app.ime.session.EngineHolder;
import app.ime.session.EngineSessionPolicy;
import app.ime.session.EngineSnapshot;
import app.keyboard.settings.KeyboardSettings;
import app.keyboard.settings.PinyinScheme;
import jb.a_2;
import jb.p_2;
import kb.i_2;
import kb.j_2;
import wa.k_2;

public final class ImeLayoutSwitch extends j_2 implements p_2 {
    public final int kind;
    public final QueryInputSession controller;
    public final a_2 callback;
    public final String layoutName;

    /**
     * General constructor; the other one fixes kind 2 and takes its arguments in a different
     * order.
     */
    public ImeLayoutSwitch(QueryInputSession controller, String layoutName, a_2 callback, int kind) {
        super(2);
        this.kind = kind;
        this.controller = controller;
        this.layoutName = layoutName;
        this.callback = callback;
    }

    public ImeLayoutSwitch(QueryInputSession controller, a_2 callback, String layoutName) {
        super(2);
        this.kind = 2;
        this.controller = controller;
        this.callback = callback;
        this.layoutName = layoutName;
    }

    @Override
    public final Object g(Object result, Object token) {
        switch (this.kind) {
            // Any kind outside 0 to 3 lands here. layoutName becomes pendingCommit only if it has
            // 1 to 1048576 characters, otherwise null, and composition, cursor, history, error and
            // pending-request state are all reset.
            default: {
                if (QueryInputSession.matchesResult(this.controller, (EngineSnapshot) result, (String) token)) {
                    String text = this.layoutName;
                    this.controller.pendingCommit = text.length() <= 0 || text.length() > 1048576 ? null : text;
                    this.controller.composition = "";
                    this.controller.cursorOffset = null;
                    this.controller.history.clear();
                    this.controller.errorMessage = null;
                    this.controller.requestPending = false;
                }
                // Runs whether or not the reply matched.
                this.callback.b();
                return k_2.a;
            }
            case 3: {
                EngineSnapshot snapshot = (EngineSnapshot) result;
                // Adds layoutName to the composition only when no preedit is showing.
                if (QueryInputSession.matchesResult(this.controller, snapshot, (String) token) && this.controller.active && snapshot != null && snapshot.getDisplayPreedit().length() == 0) {
                    this.controller.appendComposition(this.layoutName);
                }
                this.callback.b();
                return k_2.a;
            }
            case 2: {
                EngineSnapshot snapshot = (EngineSnapshot) result;
                if (QueryInputSession.matchesResult(this.controller, snapshot, (String) token) && this.controller.active && snapshot != null && snapshot.getDisplayPreedit().length() == 0) {
                    // The current generation is invalidated in the engine before a new id replaces
                    // it.
                    this.controller.engine.invalidateGeneration(this.controller.sessionId);
                    this.controller.sessionId = EngineHolder.nextGeneration();
                    String layout;
                    // When i_2.a holds for "english", the current settings layout is kept; for
                    // "nine" the layout is "nine"; for any other name it is "qwerty".
                    if (i_2.a(this.layoutName, "english")) {
                        layout = this.controller.settings.layout;
                    } else {
                        layout = i_2.a(this.layoutName, "nine") ? "nine" : "qwerty";
                    }
                    QueryInputSession session = this.controller;
                    // "shuangpin" selects XIAOHE and "qwerty" selects QUANPIN, tested through
                    // i_2.a; other names keep the current input mode.
                    session.inputMode = i_2.a(this.layoutName, "shuangpin") ? PinyinScheme.XIAOHE : (i_2.a(this.layoutName, "qwerty") ? PinyinScheme.QUANPIN : session.inputMode);
                    this.controller.englishLayout = i_2.a(this.layoutName, "english");
                    KeyboardSettings settings = this.controller.settings = KeyboardSettings.withChanges(this.controller.settings, null, layout, 0, false, false, 0L, 61);
                    // Clearing currentResult and setting lastSeq to −1 drop the previous session's
                    // reply state before the restart.
                    this.controller.currentResult = null;
                    this.controller.lastSeq = -1L;
                    this.controller.keyboardView.applySettings(settings, this.controller.inputMode);
                    // The keyboard view gets the new settings before the engine session starts,
                    // and callback is handed on to ClearCompositionAction.
                    this.controller.engine.startSession(this.controller.sessionId, false, layout, new EngineSessionPolicy(this.controller.inputMode, 7), new ClearCompositionAction(this.controller, this.callback, 6));
                } else {
                    this.callback.b();
                }
                return k_2.a;
            }
            case 1: {
                EngineSnapshot snapshot = (EngineSnapshot) result;
                if (QueryInputSession.matchesResult(this.controller, snapshot, (String) token) && this.controller.active && snapshot != null && snapshot.getDisplayPreedit().length() == 0) {
                    // Inserts through insertWithAutoPair instead of appendComposition.
                    QueryInputSession.insertWithAutoPair(this.controller, this.layoutName);
                }
                this.callback.b();
                return k_2.a;
            }
            case 0: {
                EngineSnapshot snapshot = (EngineSnapshot) result;
                // Unlike the other kinds, this one does not check active but skips snapshots
                // marked handled.
                if (QueryInputSession.matchesResult(this.controller, snapshot, (String) token) && snapshot != null && !snapshot.handled && snapshot.getDisplayPreedit().length() == 0) {
                    this.controller.appendComposition(this.layoutName);
                }
                this.callback.b();
                return k_2.a;
            }
        }
    }
}
