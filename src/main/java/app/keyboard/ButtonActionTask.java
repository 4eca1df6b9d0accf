/*
 * Runs one of three button actions for the candidate bar, chosen by kind when b() is called; the
 * first constructor always sets kind 1. Each action first confirms that the button is still the
 * live candidate control for this token and candidate, and only then acts on owner. The
 * inputPending flag links the actions: the default branch raises it when it requests candidates,
 * and the kind 0 branch does nothing while it is set.
 */
package app.keyboard;

import android.widget.Button;

import app.ime.session.CandidateWindow;

// Handles the candidate control's back (0), exit (1) and forget (other) buttons.
public final class ButtonActionTask extends kb.j_2 implements jb.a_2 {
    /**
     * Fixed at construction; any value other than 0 or 1 takes the default branch of b().
     */
    public final int kind;
    public final kb.p_2 buttonRef;
    public final CandidateBar owner;
    public final long token;
    public final CandidateAction candidate;

    /**
     * The argument order differs between constructors: here token comes before candidate, while
     * the five-argument constructor takes candidate first.
     */
    public ButtonActionTask(kb.p_2 buttonRef, CandidateBar owner, long token, CandidateAction candidate) {
        super(0);
        this.kind = 1;
        this.buttonRef = buttonRef;
        this.owner = owner;
        this.token = token;
        this.candidate = candidate;
    }

    public ButtonActionTask(kb.p_2 buttonRef, CandidateBar owner, CandidateAction candidate, long token, int kind) {
        super(0);
        this.kind = kind;
        this.buttonRef = buttonRef;
        this.owner = owner;
        this.candidate = candidate;
        this.token = token;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0: {
                Button button = (Button) this.buttonRef.b;
                CandidateBar owner = this.owner;
                long token = this.token;
                CandidateAction candidate = this.candidate;
                // All three checks must hold. A pending candidate request, or a window that no
                // longer matches the owner's candidate state, makes the press do nothing.
                if (CandidateBar.isCandidateControlShown(owner, token, candidate, button) && !owner.inputPending
                        && owner.matchesCandidateState(candidate.window)) {
                    CandidateViewport viewport = candidate.viewport;
                    // Input state is reset and autoCommit is set before the scroll to the
                    // candidate's saved viewport offset, and the toolbar and layout are rebuilt
                    // after it.
                    owner.resetInputState(false);
                    owner.autoCommit = true;
                    CandidateBar.scrollToViewport(owner, viewport.offset, viewport, false, 4);
                    owner.rebuildToolbar();
                    owner.updateLayout();
                }
                return wa.k_2.a;
            }
            case 1: {
                Button button = (Button) this.buttonRef.b;
                CandidateBar owner = this.owner;
                if (CandidateBar.isCandidateControlShown(owner, this.token, this.candidate, button)) {
                    owner.resetInput();
                }
                return wa.k_2.a;
            }
            default: {
                kb.p_2 buttonRef = this.buttonRef;
                // The gate is written out step by step: the button must be enabled, attached and
                // shown, the owner must be on the candidate control layout, and both the candidate
                // and the token must still match the owner.
                if (((Button) buttonRef.b).isEnabled()) {
                    if (((Button) buttonRef.b).isAttachedToWindow()) {
                        if (((Button) buttonRef.b).isShown()) {
                            CandidateBar owner = this.owner;
                            if (kb.i_2.a(owner.layoutName, "candidateControl")) {
                                CandidateAction candidateControl = owner.candidateControl;
                                CandidateAction candidate = this.candidate;
                                if (kb.i_2.a(candidateControl, candidate) && this.token == owner.activeCandidateId) {
                                    ((Button) buttonRef.b).setEnabled(false);
                                    CandidateWindow window = candidate.window;
                                    // With a window, the request goes out only if the owner still
                                    // matches it, and inputPending is raised first so that the
                                    // kind 0 action waits. Without a window, candidates are loaded
                                    // by index, generation and revision instead.
                                    if (window != null) {
                                        if (owner.matchesCandidateState(window) && kb.i_2.a(owner.candidateControl, candidate)) {
                                            owner.inputPending = true;
                                            owner.colorScheme.requestCandidates(candidate.window, candidate.index, true);
                                        }
                                    } else {
                                        owner.colorScheme.loadCandidates(candidate.index, candidate.generation,
                                                candidate.revision);
                                    }
                                }
                            }
                        }
                    }
                }
                return wa.k_2.a;
            }
        }
    }
}
