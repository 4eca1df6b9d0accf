/*
 * Callback that takes one action and either starts a nine-character filter task through the
 * owner's SessionController or just calls the action's b(). The task is started only when three
 * checks pass: requestId still equals the owner's sessionId, the owner's currentResult has a
 * revision equal to the stored sessionId, and its msime reports nineCharacterFilterAvailable.
 * Every other case calls b() at once, so the action is completed on every path.
 */
package app.keyboard;

import app.ime.session.EngineSnapshot;
import app.ime.session.NineCharacterFilterTask;
import app.ime.session.SessionController;
import jb.a_2;
import jb.l_2;
import kb.Lambda;
import wa.Unit;

public final class CachedPageLoader extends Lambda implements l_2 {
    public final long requestId;
    public final QueryInputSession owner;
    public final long sessionId;
    public final boolean forced;

    public CachedPageLoader(long j, QueryInputSession queryInputSession, long j2, boolean z) {
        super(1);
        this.requestId = j;
        this.owner = queryInputSession;
        this.sessionId = j2;
        this.forced = z;
    }

    public final Object a(Object obj) {
        a_2 action = (a_2) obj;
        // getClass() throws a NullPointerException on a null action before any state is read.
        action.getClass();
        QueryInputSession queryInputSession = this.owner;
        // A request built for an earlier session no longer matches here and falls through to b().
        if (this.requestId == queryInputSession.sessionId) {
            EngineSnapshot engineSnapshot = queryInputSession.currentResult;
            if (engineSnapshot == null || engineSnapshot.revision != this.sessionId) {
                action.b();
            } else if (engineSnapshot.msime == null || !engineSnapshot.msime.nineCharacterFilterAvailable) {
                action.b();
            } else {
                long j = this.requestId;
                long j2 = this.sessionId;
                boolean z = this.forced;
                SessionController sessionController = queryInputSession.engine;
                // On this path b() is not called directly; the action goes into a
                // ClearCompositionAction that is handed to dispatch together with the filter task.
                ClearCompositionAction clearCompositionAction = new ClearCompositionAction(queryInputSession, action, 8);
                SessionController.dispatch(sessionController, j, clearCompositionAction, null, null, null,
                        new NineCharacterFilterTask(sessionController, j, j2, z), 252);
            }
        } else {
            action.b();
        }
        // The result is always Unit, whichever branch ran.
        return Unit.INSTANCE;
    }
}
