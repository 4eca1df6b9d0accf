/*
 * Zero-argument check that answers, as a Boolean, whether state captured when a swipe or a
 * candidate control began is still valid. Kind 0 delegates to isConnectionCurrent. Kind 1 tests
 * inline that input is active, not blocked, the token equals sessionId2 and the captured
 * connection is still the current one. Kind 2, set by the second constructor, asks
 * CandidateBar.isCandidateControlVisible.
 */
package app.ime.input;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;

import dev.octopus.ime.service.OctopusInputMethodService;
import app.keyboard.CandidateBar;
import app.keyboard.CandidateAction;

/**
 * Boolean check of whether a captured session is still current. The super call carries the name
 * and signature of the check for each kind. The fields are widened to hold either the service or a
 * CandidateBar.
 */
public final class SwipeUndoRef extends kb.g_2 implements jb.a_2 {
    public final int kind;
    public final KeyEvent.Callback service;
    public final Object connection;
    /**
     * For kind 1 it is compared with sessionId2; for kinds 0 and 2 it is passed through to the
     * delegated check.
     */
    public final long token;

    public SwipeUndoRef(OctopusInputMethodService octopusInputMethodService, long token, InputConnection inputConnection, int kind) {
        // Any kind other than 1, including 0, gets the onSwipeClear signature.
        super(0, kb.h_2.class, "current", kind == 1
                ? "onSwipeUndo$current$91(Ldev/octopus/ime/service/OctopusInputMethodService;JLandroid/view/inputmethod/InputConnection;)Z"
                : "onSwipeClear$current$90(Ldev/octopus/ime/service/OctopusInputMethodService;JLandroid/view/inputmethod/InputConnection;)Z", 0);
        this.kind = kind;
        this.service = octopusInputMethodService;
        this.token = token;
        this.connection = inputConnection;
    }

    @Override // jb.a_2
    public final Object b() {
        switch (this.kind) {
            case 0:
                OctopusInputMethodService octopusInputMethodService = (OctopusInputMethodService) this.service;
                InputConnection inputConnection = (InputConnection) this.connection;
                return Boolean.valueOf(OctopusInputMethodService.isConnectionCurrent(octopusInputMethodService, this.token, inputConnection));
            case 1:
                OctopusInputMethodService octopusInputMethodService2 = (OctopusInputMethodService) this.service;
                InputConnection inputConnection2 = (InputConnection) this.connection;
                boolean current = false;
                // All four conditions must hold. Example: an active, unblocked session whose
                // editor has since handed over a new InputConnection yields false, because the
                // identity comparison fails.
                if (octopusInputMethodService2.inputActive && !octopusInputMethodService2.blocked && this.token == octopusInputMethodService2.sessionId2 && inputConnection2 == octopusInputMethodService2.getCurrentInputConnection()) {
                    current = true;
                }
                return Boolean.valueOf(current);
            default:
                CandidateBar keyboardView = (CandidateBar) this.service;
                CandidateAction candidateAction = (CandidateAction) this.connection;
                return Boolean.valueOf(CandidateBar.isCandidateControlVisible(this.token, candidateAction, keyboardView));
        }
    }

    public SwipeUndoRef(long token, CandidateAction candidateAction, CandidateBar keyboardView) {
        super(0, kb.h_2.class, "current", "drawPanel$current$150(Ldev/octopus/ime/ui/KeyboardView;Ldev/octopus/ime/ui/KeyboardView$CandidateAction;J)Z", 0);
        // This constructor always sets kind 2, so b() takes its default branch and casts the
        // fields to CandidateBar and CandidateAction.
        this.kind = 2;
        this.service = keyboardView;
        this.connection = candidateAction;
        this.token = token;
    }
}
