/*
 * A deferred commit that sends text through the candidate bar's colorScheme only while the key in
 * keyRef is attached and shown, no panel is active, the candidate id still matches, and the bar is
 * neither in chineseMode nor suspended. An immediate commit also needs inputActive, hasCandidates
 * and a non-compact layout, and it clears inputActive. Any other commit needs its stored
 * generation to equal commitGeneration and a pending update, which is flushed before sending. In
 * every successful case updateLayout runs right after the key is sent.
 */
package app.keyboard;

import android.widget.Button;

import jb.Action;
import kb.Intrinsics;
import kb.Lambda;
import kb.Ref;
import wa.Unit;

public final class CommitAction extends Lambda implements Action {

    public final Ref keyRef;
    public final CandidateBar candidateView;
    public final long candidateId;
    public final boolean immediate;
    public final long generation;
    public final String text;

    public CommitAction(Ref keyRef, CandidateBar candidateView, long candidateId, boolean immediate, long generation, String text) {
        super(0);
        this.keyRef = keyRef;
        this.candidateView = candidateView;
        this.candidateId = candidateId;
        this.immediate = immediate;
        this.generation = generation;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // keyRef must be filled before invoke runs; an unset value throws instead of being treated
        // as detached.
        if (this.keyRef.value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("key");
            throw null;
        }
        if (!((Button) this.keyRef.value).isAttachedToWindow()) {
            return Unit.INSTANCE;
        }
        if (this.keyRef.value == null) {
            Intrinsics.throwUninitializedPropertyAccessException("key");
            throw null;
        }
        if (!((Button) this.keyRef.value).isShown()) {
            return Unit.INSTANCE;
        }
        CandidateBar candidateView = this.candidateView;
        if (candidateView.activePanel != null || this.candidateId != candidateView.getActiveCandidateId()) {
            return Unit.INSTANCE;
        }
        boolean immediate = this.immediate;
        // The generation match applies only to non-immediate commits, so any change to
        // commitGeneration after creation turns a deferred commit into a no-op.
        if ((immediate || this.generation == candidateView.commitGeneration) && !candidateView.chineseMode && !candidateView.suspended) {
            boolean ready = false;
            if (immediate) {
                if (candidateView.inputActive && candidateView.hasCandidates && !candidateView.compactLayout) {
                    ready = true;
                }
            } else if (candidateView.hasPendingUpdate) {
                ready = true;
            }
            if (ready) {
                if (immediate) {
                    candidateView.inputActive = false;
                } else {
                    candidateView.flushPendingUpdate();
                }
                candidateView.colorScheme.sendKey(this.text);
                candidateView.updateLayout();
            }
        }
        return Unit.INSTANCE;
    }
}
