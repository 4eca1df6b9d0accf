/*
 * Handles a finished engine request, given as a snapshot and a request id, then runs the stored
 * callback. Every id calls QueryInputSession.matchesResult with the session, snapshot and request
 * id, then invokes the callback exactly once, whether or not the result matched. Only ids 3 and 5
 * use the match result to change session state: id 3 clears the cursor offset, history, pending
 * commit and pending-request flag, and id 5 switches the session to the English layout. Ids
 * outside 0 to 12 take the default branch, which behaves like the plain cases.
 */
package app.keyboard;

import app.ime.session.EngineSnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClearCompositionAction extends kb.j_2 implements Function2, app.functions.Function2 {
    /**
     * Chooses the branch taken in invoke; fixed at construction.
     */
    public final int id;
    public final QueryInputSession session;
    public final Function0 callback;

    public ClearCompositionAction(QueryInputSession session, Function0 callback, int id) {
        super(2);
        this.id = id;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg, Object arg2) {
        int id = this.id;
        // The second argument must be a String and the first an EngineSnapshot or null; any other
        // type throws ClassCastException in the cast.
        String requestId = (String) arg2;
        switch (id) {
            case 0:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 1:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 2:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 3:
                EngineSnapshot engineSnapshot = (EngineSnapshot) arg;
                QueryInputSession queryInputSession = this.session;
                // The reset happens only for a matching result, so a reply that fails the match
                // leaves the cursor, history and pending commit as they were.
                if (QueryInputSession.matchesResult(queryInputSession, engineSnapshot, requestId)) {
                    queryInputSession.cursorOffset = null;
                    queryInputSession.history.clear();
                    queryInputSession.pendingCommit = null;
                    queryInputSession.requestPending = false;
                }
                // The callback runs even when the result did not match.
                this.callback.invoke();
                return Unit.INSTANCE;
            case 4:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 5:
                EngineSnapshot engineSnapshot2 = (EngineSnapshot) arg;
                QueryInputSession queryInputSession2 = this.session;
                // The English layout is turned on only when the matched snapshot exists and shows
                // an empty preedit; a non-empty preedit such as "ni" leaves the layout unchanged.
                if (QueryInputSession.matchesResult(queryInputSession2, engineSnapshot2, requestId) && engineSnapshot2 != null && engineSnapshot2.getDisplayPreedit().length() == 0) {
                    queryInputSession2.englishLayout = true;
                }
                this.callback.invoke();
                return Unit.INSTANCE;
            case 6:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 7:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 8:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 9:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 10:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 11:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
            case 12:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
            default:
                QueryInputSession.matchesResult(this.session, (EngineSnapshot) arg, requestId);
                this.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
