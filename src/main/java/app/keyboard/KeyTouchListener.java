/*
 * Touch handler for a candidate key that shows a hint preview on press and dismisses it when the
 * press ends or leaves the key. On ACTION_DOWN it records the bar's active candidate id in the
 * shared candidateRef and stores a debug trace when the dispatcher is debuggable. It asks the
 * dispatcher to show the hint when the bar's debugMode is on and it is not deleting. Every event
 * is then checked against CandidateBar.isKeyViewValid and the key's bounds. onTouch always returns
 * false, so the button's own handlers still get each event.
 */
package app.keyboard;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.task.DeferredAction;
import kotlin.jvm.internal.Ref;

public final class KeyTouchListener implements View.OnTouchListener {
    public final Ref.LongRef candidateRef;
    public final CandidateBar keyboardView;
    public final long generation;
    public final LegendButton button;
    public final String candidateId;

    public KeyTouchListener(Ref.LongRef candidateRef, CandidateBar keyboardView, long generation, LegendButton button, String candidateId) {
        this.candidateRef = candidateRef;
        this.keyboardView = keyboardView;
        this.generation = generation;
        this.button = button;
        this.candidateId = candidateId;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Ref.LongRef candidateRef = this.candidateRef;
        CandidateBar keyboardView = this.keyboardView;
        long generation = this.generation;
        LegendButton legendButton = this.button;
        String candidateId = this.candidateId;
        if (motionEvent.getActionMasked() == 0) {
            long activeCandidateId = keyboardView.getActiveCandidateId();
            candidateRef.element = activeCandidateId;
            KeyHintController previewController = keyboardView.inputDispatcher;
            boolean debugMode = keyboardView.debugMode;
            boolean deleting = keyboardView.isDeleting;
            boolean sameGeneration = generation == keyboardView.detachCount;
            // Compared with a fresh read of the id taken just above.
            boolean sameCandidate = activeCandidateId > 0 && activeCandidateId == keyboardView.getActiveCandidateId();
            boolean noPendingEvent = keyboardView.pendingEvent == null;
            boolean attached = legendButton.isAttachedToWindow() && keyboardView.isAttachedToWindow();
            boolean shown = legendButton.isShown();
            boolean sized = legendButton.getWidth() > 0 && keyboardView.getWidth() > 0;
            if (previewController.debuggable) {
                previewController.trace = new PreviewDebugState(SystemClock.uptimeMillis(), debugMode, deleting, sameGeneration, sameCandidate, true, noPendingEvent, attached, shown, sized, 12294);
            }
            if (keyboardView.debugMode && !keyboardView.isDeleting) {
                // The DeferredAction gets the same candidateRef, generation and button that the
                // checks below use.
                keyboardView.inputDispatcher.showHint(legendButton, candidateId, keyboardView.keyBackgroundColor, keyboardView.textColor, new DeferredAction(candidateRef, keyboardView, generation, legendButton));
            }
        }
        // The preview stays while the key is valid and the pointer is still down inside it.
        if (CandidateBar.isKeyViewValid(candidateRef, keyboardView, generation, legendButton) && motionEvent.getActionMasked() != 1 && motionEvent.getActionMasked() != 3
                && (motionEvent.getActionMasked() != 2 || !(motionEvent.getX() < 0.0f) && !(motionEvent.getX() > legendButton.getWidth())
                && !(motionEvent.getY() < 0.0f) && !(motionEvent.getY() > legendButton.getHeight()))) {
            return false;
        }
        // UP reports ExitReason.UP; CANCEL, a move outside the key or a failed validity check
        // reports CANCEL. For example, a MOVE at x = -3 dismisses with CANCEL, while x exactly
        // equal to the width still counts as inside.
        keyboardView.inputDispatcher.dismissIfTarget(legendButton, motionEvent.getActionMasked() == 1 ? ExitReason.UP : ExitReason.CANCEL);
        return false;
    }
}
