/*
 * Runs when an engine request yields an Action to call once handling is done. If the session still
 * carries the same request id and its current snapshot has the recorded revision, the work goes
 * through the session engine's dispatch. That dispatch carries a ClearCompositionAction wrapping
 * the Action and an ImeDeferredAction holding the position and span. In every other case the
 * Action is invoked at once, so the caller is told in either path.
 */
package app.keyboard;

import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;
import app.ime.session.Span;
import core.VoidValue;
import functions.Action;
import functions.Consumer;
import lang.BaseLambda;

public final class SyncedRequestCallback extends BaseLambda implements Consumer {
    public final long requestId;
    public final QueryInputSession session;
    public final long snapshotId;
    public final int position;
    public final Span span;

    public SyncedRequestCallback(long j, QueryInputSession editorPresenter, long j2, int i, Span span) {
        super(1);
        this.requestId = j;
        this.session = editorPresenter;
        this.snapshotId = j2;
        this.position = i;
        this.span = span;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Action; any other object makes the cast fail.
        Action onHandled = (Action) obj;
        onHandled.getClass();
        QueryInputSession session = this.session;
        long current = session.sessionId;
        long j2 = this.requestId;
        // only dispatch while the session still belongs to the same request and snapshot
        if (j2 == current) {
            EngineSnapshot snapshot = session.currentResult;
            // A session without a current snapshot counts as stale and takes the direct path.
            if (snapshot != null) {
                long snapshotId = this.snapshotId;
                if (snapshot.revision == snapshotId) {
                    SessionController candidateController = session.engine;
                    ClearCompositionAction clearAction = new ClearCompositionAction(session, onHandled, 2);
                    candidateController.getClass();
                    Span engineSpan = this.span;
                    engineSpan.getClass();
                    // The request id and snapshot revision passed here are the ones just checked
                    // against the session.
                    SessionController.dispatch(candidateController, j2, clearAction, null, null, null,
                            new ImeDeferredAction(candidateController, j2, snapshotId, this.position, engineSpan), 252);
                    return VoidValue.INSTANCE;
                }
            }
        }
        // A stale request does no engine work and only runs the completion Action.
        onHandled.invoke();
        return VoidValue.INSTANCE;
    }
}
