/*
 * Turns a callback on a QueryInputSession into a request to the session's engine. Every mode first
 * checks that targetId is still the owner's sessionId. Modes 1 and 2 also require that the current
 * EngineSnapshot revision equals seq. On any mismatch, the passed action's b() is invoked directly
 * instead of dispatching. On a match, SessionController.dispatch is given a ClearCompositionAction
 * wrapping that action, plus a task built from targetId, seq and index. Every path returns
 * wa.k_2.a.
 */
package app.keyboard;

import app.ime.session.EngineSnapshot;
import app.ime.session.MsimeSnapshot;
import app.ime.session.NativeBridgeCall;
import app.ime.session.SessionController;

public final class OrderStatusHandler extends kb.j_2 implements jb.l_2 {
    /**
     * Selects the engine task: mode 0 uses NativeBridgeCall kind 3, mode 1 kind 0, mode 2
     * SpellingCaretTask, and any other value kind 2. Each also uses its own ClearCompositionAction
     * variant.
     */
    public final int mode;
    public final long targetId;
    public final QueryInputSession owner;
    public final long seq;
    public final int index;

    public OrderStatusHandler(long j, QueryInputSession queryInputSession, long j2, int i, int i2) {
        super(1);
        this.mode = i2;
        this.targetId = j;
        this.owner = queryInputSession;
        this.seq = j2;
        this.index = i;
    }

    @Override
    public final Object a(Object obj) {
        int i = this.mode;
        wa.k_2 unit = wa.k_2.a;
        long j = this.targetId;
        QueryInputSession queryInputSession = this.owner;
        jb.a_2 action = (jb.a_2) obj;
        switch (i) {
            case 0:
                action.getClass();
                long j2 = queryInputSession.sessionId;
                // A stale session means the request is answered locally through action.b() and
                // never reaches the engine.
                if (j != j2) {
                    action.b();
                } else {
                    SessionController sessionController = queryInputSession.engine;
                    ClearCompositionAction clearCompositionAction = new ClearCompositionAction(queryInputSession, action, 1);
                    sessionController.getClass();
                    SessionController.dispatch(sessionController, j, clearCompositionAction, null, null, null, new NativeBridgeCall(sessionController, j, this.seq, this.index, 3), 252);
                }
                return unit;
            case 1:
                action.getClass();
                long j3 = queryInputSession.sessionId;
                if (j == j3) {
                    EngineSnapshot engineSnapshot = queryInputSession.currentResult;
                    if (engineSnapshot == null) {
                        action.b();
                    } else if (engineSnapshot.revision == this.seq) {
                        MsimeSnapshot snapshotMsime = engineSnapshot.msime;
                        mb.a_2 range;
                        if (snapshotMsime != null) {
                            range = xa.l_2.P(snapshotMsime.spellings);
                        } else {
                            // Without msime data, the bounds come from mb.c_2.d instead of the
                            // spellings list.
                            range = mb.c_2.d;
                        }
                        int i3 = range.a;
                        int i4 = range.b;
                        int i5 = this.index;
                        // Accepts only when range.a ≤ index ≤ range.b, with both ends included.
                        // Example: with a = 0 and b = 3, an index of 3 dispatches and an index of
                        // 4 calls action.b().
                        if (i5 > i4 || i3 > i5) {
                            action.b();
                        } else {
                            SessionController sessionController2 = queryInputSession.engine;
                            ClearCompositionAction clearCompositionAction2 = new ClearCompositionAction(queryInputSession, action, 7);
                            sessionController2.getClass();
                            long j4 = this.seq;
                            SessionController.dispatch(sessionController2, j, clearCompositionAction2, null, null, null, new NativeBridgeCall(sessionController2, j, j4, i5, 0), 252);
                        }
                    } else {
                        action.b();
                    }
                } else {
                    action.b();
                }
                return unit;
            case 2:
                action.getClass();
                long j5 = queryInputSession.sessionId;
                if (j != j5) {
                    action.b();
                } else {
                    EngineSnapshot engineSnapshot2 = queryInputSession.currentResult;
                    if (engineSnapshot2 != null) {
                        long j6 = engineSnapshot2.revision;
                        long j7 = this.seq;
                        if (j6 == j7) {
                            SessionController sessionController3 = queryInputSession.engine;
                            ClearCompositionAction clearCompositionAction3 = new ClearCompositionAction(queryInputSession, action, 11);
                            // The input epoch is read once, then passed both to dispatch and to
                            // SpellingCaretTask, so both see the same value. This mode also uses
                            // flag 236, where the other modes use 252.
                            long epoch = sessionController3.inputEpoch.get();
                            SessionController.dispatch(sessionController3, j, clearCompositionAction3, null, Long.valueOf(epoch), null, new SpellingCaretTask(sessionController3, j, j7, this.index, epoch), 236);
                        } else {
                            action.b();
                        }
                    } else {
                        action.b();
                    }
                }
                return unit;
            default:
                action.getClass();
                long j8 = queryInputSession.sessionId;
                if (j != j8) {
                    action.b();
                } else {
                    SessionController sessionController4 = queryInputSession.engine;
                    ClearCompositionAction clearCompositionAction4 = new ClearCompositionAction(queryInputSession, action, 12);
                    sessionController4.getClass();
                    long j9 = this.seq;
                    SessionController.dispatch(sessionController4, j, clearCompositionAction4, null, null, null, new NativeBridgeCall(sessionController4, j, j9, this.index, 2), 252);
                }
                return unit;
        }
    }
}
