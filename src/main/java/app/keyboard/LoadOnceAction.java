/*
 * Receives a completion action and checks whether the input session's current id still equals the
 * id captured at construction. On a match, it dispatches a ClearCompositionAction that holds the
 * completion, together with a SyllableUnpinTask over the captured range, through the session's
 * engine. On a mismatch it runs the completion at once.
 */
package app.keyboard;

import app.ime.session.SessionController;

public final class LoadOnceAction extends kb.j_2 implements jb.l_2 {
    public final long $expectedId;
    public final QueryInputSession inputSession;
    public final long $rangeStart;
    public final long $rangeEnd;

    public LoadOnceAction(long j, QueryInputSession queryInputSession, long j2, long j3) {
        super(1);
        this.$expectedId = j;
        this.inputSession = queryInputSession;
        this.$rangeStart = j2;
        this.$rangeEnd = j3;
    }

    @Override
    public final Object a(Object obj) {
        jb.a_2 completionCallback = (jb.a_2) obj;
        completionCallback.getClass();
        long sessionId = this.inputSession.sessionId;
        long j = this.$expectedId;
        // On a mismatch the completion is invoked directly here, instead of being handed to
        // ClearCompositionAction.
        if (j == sessionId) {
            SessionController engine = this.inputSession.engine;
            ClearCompositionAction clearCompositionAction = new ClearCompositionAction(this.inputSession, completionCallback, 0);
            engine.getClass();
            SyllableUnpinTask syllableUnpinTask = new SyllableUnpinTask(engine, j, this.$rangeStart, this.$rangeEnd, 1);
            SessionController.dispatch(engine, j, clearCompositionAction, null, null, null, syllableUnpinTask, 252);
        } else {
            completionCallback.b();
        }
        return wa.k_2.a;
    }
}
