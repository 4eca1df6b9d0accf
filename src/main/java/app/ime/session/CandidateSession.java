/*
 * Runs a single candidate-fixing pass. flush works through queued positions, pauses while a
 * candidate awaits selection, and finally runs the queued final actions. inputSource is polled
 * before each step, and a false result resets the session. reset and a finishing flush both set
 * closed and invoke lifecycle. After that, reset, flush and updateSelection return at once and
 * hasPendingWork reports false.
 */
package app.ime.session;

import app.customer.CommerceHandler;
import app.customer.SwitchingLambda;
import app.http.ActionLambda;
import app.ime.input.ClipboardLambda;
import app.ime.input.CursorPositionUpdater;
import app.ime.input.CursorRepeatAction;
import app.ime.input.PrepareFunctionRef;
import app.ime.input.SpaceCursorRebind;
import app.task.DelayedAction;

import java.util.List;

public final class CandidateSession {
    public final SpaceCursorRebind inputSource;
    public final CommerceHandler sink;
    public final PrepareFunctionRef candidateSource;
    public final SwitchingLambda continuation;
    public final CursorRepeatAction forgetter;
    public final ClipboardLambda selector;
    public final CursorPositionUpdater notifier;
    public final DelayedAction lifecycle;
    /**
     * Positions still to fix; flush removes them from the front and reads each as a Number.
     */
    public final xa.h_2 pendingFixes;
    /**
     * Actions run once when the session finishes, and only while inputSource still returns true.
     */
    public final xa.h_2 pendingFinals;
    public boolean closed;
    /**
     * Queued fixes are processed only when this is true; otherwise flush goes straight to the
     * finishing check.
     */
    public boolean fixPending;
    /**
     * Set when forgetting a position fails, which forces the finishing step even if
     * hasPendingActions is true.
     */
    public boolean forgotten;
    public boolean hasPendingActions;
    /**
     * While true, flush returns before doing anything and hasPendingWork reports work.
     */
    public boolean hasPendingCandidates;
    /**
     * Candidate awaiting a selection. While it is non-null, flush pauses, and updateSelection
     * compares it against each new range.
     */
    public wa.d_2 pendingCandidate;
    /**
     * Result of selector while a candidate is awaited; reset and updateSelection call its b()
     * before dropping it.
     */
    public jb.a_2 pendingAction;
    public boolean flushing;

    public CandidateSession(SpaceCursorRebind spaceCursorRebind, CommerceHandler commerceHandler, PrepareFunctionRef prepareFunctionRef, SwitchingLambda switchingLambda, CursorRepeatAction cursorRepeatAction, ClipboardLambda clipboardLambda, CursorPositionUpdater cursorPositionUpdater, DelayedAction delayedAction) {
        this.inputSource = spaceCursorRebind;
        this.sink = commerceHandler;
        this.candidateSource = prepareFunctionRef;
        this.continuation = switchingLambda;
        this.forgetter = cursorRepeatAction;
        this.selector = clipboardLambda;
        this.notifier = cursorPositionUpdater;
        this.lifecycle = delayedAction;
        this.pendingFixes = new xa.h_2();
        this.pendingFinals = new xa.h_2();
    }

    /**
     * Setting closed before any call-out makes reset idempotent. A reentrant reset or flush from
     * pendingAction.b() or lifecycle returns at once.
     */
    public final void reset() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.pendingFixes.clear();
        this.pendingFinals.clear();
        this.pendingCandidate = null;
        jb.a_2 action = this.pendingAction;
        if (action != null) {
            action.b();
        }
        this.pendingAction = null;
        this.lifecycle.invoke();
    }

    public final boolean hasPendingWork() {
        // Neither pendingFinals nor hasPendingActions is counted as work here.
        return !this.closed && (this.hasPendingCandidates || this.pendingCandidate != null || !this.pendingFixes.isEmpty());
    }

    public final void flush() {
        xa.h_2 fixes = this.pendingFixes;
        if (this.closed || this.flushing) {
            return;
        }
        // Checked before flushing is set, so a false input source closes the session without
        // entering the loop.
        if (!(Boolean) this.inputSource.invoke()) {
            reset();
            return;
        }
        this.flushing = true;
        // The finally block clears flushing on every exit, including the early returns that pause
        // for a candidate.
        try {
            if (this.hasPendingCandidates || this.pendingCandidate != null) {
                return;
            }
            if (this.fixPending) {
                // 逐个处理待固定位置；需要等待候选确认时暂停
                while (!fixes.isEmpty()) {
                    // Input is rechecked for each position, so with three queued positions the
                    // pass stops and resets at whichever one finds it false.
                    int position = ((Number) fixes.removeFirst()).intValue();
                    if (!(Boolean) this.inputSource.invoke()) {
                        reset();
                        return;
                    }
                    // A true continuation result finishes this position and the loop moves on.
                    // Otherwise a candidate is fetched and the position is forgotten.
                    if (!(Boolean) this.continuation.invoke(position)) {
                        this.pendingCandidate = (wa.d_2) this.candidateSource.invoke();
                        boolean forgot;
                        try {
                            // Any exception from forgetter counts as a failed forget.
                            forgot = (Boolean) this.forgetter.invoke(position);
                        } catch (Throwable e) {
                            forgot = false;
                        }
                        // A failed forget drops the candidate and all remaining positions, and
                        // marks forgotten so the finishing step below runs.
                        if (!forgot) {
                            this.pendingCandidate = null;
                            fixes.clear();
                            this.forgotten = true;
                            this.notifier.invoke();
                            break;
                        }
                        // The forget succeeded and a candidate exists, so the session pauses until
                        // updateSelection clears that candidate. A null candidate simply lets the
                        // loop continue.
                        if (this.pendingCandidate != null) {
                            this.pendingAction = (jb.a_2) this.selector.invoke(new ActionLambda(23, this));
                            return;
                        }
                    }
                }
            }
            xa.h_2 finals = this.pendingFinals;
            // Finishing runs when no actions are expected, a forget failed, or final actions are
            // queued. For example, hasPendingActions true, forgotten false and no finals leaves
            // the session open.
            if (!this.hasPendingActions || this.forgotten || !finals.isEmpty()) {
                // The list is copied and cleared, and closed is set, before any action runs.
                // Callbacks into the session therefore find it closed and cannot re-run the list.
                List finalActions = xa.k_2.C0(finals);
                finals.clear();
                this.closed = true;
                this.lifecycle.invoke();
                for (jb.a_2 action : (List<jb.a_2>) finalActions) {
                    if ((Boolean) this.inputSource.invoke()) {
                        action.b();
                    }
                }
            }
        } finally {
            this.flushing = false;
        }
    }

    /**
     * A range equal to the pending candidate, compared as new wa.d_2(start, end), or no pending
     * candidate, changes nothing. A different range drops the candidate, runs its pending action,
     * and lets flush resume the fix loop.
     */
    public final void updateSelection(int start, int end) {
        if (this.closed) {
            return;
        }
        wa.d_2 candidate = this.pendingCandidate;
        if (candidate == null || candidate.equals(new wa.d_2(Integer.valueOf(start), Integer.valueOf(end)))) {
            return;
        }
        this.pendingCandidate = null;
        jb.a_2 action = this.pendingAction;
        if (action != null) {
            action.b();
        }
        this.pendingAction = null;
        flush();
    }
}
