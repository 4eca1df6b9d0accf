/*
 * Runs one of three checks chosen by branch, taking one argument. Branches 0 and 1 take a Boolean
 * readiness value and act on a CandidateBar only if the value is true, the bar's stateVersion
 * still equals token, its active candidate id equals generation and it is attached; branch 1 also
 * needs it shown. Any other branch takes a Function0 and a QueryInputSession and either runs the
 * action directly or sends it through the session engine. Every branch returns Unit.
 */
package app.keyboard;

import app.ime.session.SessionController;
import app.ime.session.StaleCheckedKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback extends kb.j_2 implements Function1, app.functions.Callback1 {
    public final int branch;
    public final long token;
    public final Object target;
    public final long generation;

    /**
     * Arguments are not in field order: the third, j2, becomes generation, and the last becomes
     * target.
     */
    public ActionCallback(int i, long j, long j2, Object obj) {
        super(1);
        this.branch = i;
        this.token = j;
        this.target = obj;
        this.generation = j2;
    }

    @Override
    public final Object invoke(Object obj) {
        CandidateBar keyboardView;
        switch (this.branch) {
            case 0: {
                boolean ready = ((Boolean) obj).booleanValue();
                keyboardView = (CandidateBar) this.target;
                // If any test fails, the call is for an older state of the bar and does nothing.
                if (ready && this.token == keyboardView.stateVersion && this.generation == keyboardView.getActiveCandidateId() && keyboardView.isAttachedToWindow()) {
                    keyboardView.refreshLayoutMode();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                boolean ready = ((Boolean) obj).booleanValue();
                keyboardView = (CandidateBar) this.target;
                if (ready && this.token == keyboardView.stateVersion && keyboardView.isAttachedToWindow() && keyboardView.isShown() && this.generation == keyboardView.getActiveCandidateId()) {
                    keyboardView.updateCandidates();
                    keyboardView.autoCommit = false;
                    keyboardView.inputActive = false;
                    // layoutName is set before rebuildBoard and updateLayout run, so both see the
                    // new name.
                    keyboardView.layoutName = "symbols";
                    keyboardView.rebuildBoard();
                    keyboardView.updateLayout();
                }
                return Unit.INSTANCE;
            }
            default: {
                Function0 action = (Function0) obj;
                QueryInputSession inputController = (QueryInputSession) this.target;
                // Once the session id has moved away from token, the action runs at once, with no
                // engine dispatch or stale check.
                if (this.token != inputController.sessionId) {
                    action.invoke();
                } else {
                    SessionController engine = inputController.engine;
                    ClearCompositionAction clearCompositionAction = new ClearCompositionAction(inputController, action, 10);
                    long j = this.token;
                    ClearCompositionAction clearAction = clearCompositionAction;
                    // The action is wrapped so the composition is cleared with it, and a
                    // StaleCheckedKey built from the engine, token and generation goes with it.
                    // The other arguments are passed as shown.
                    SessionController.dispatch(engine, j, clearAction, null, null, null, new StaleCheckedKey(engine, j, this.generation, 1), 252);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
