/*
 * Handles an engine result, given a snapshot and a string. If the session still accepts the token
 * entry, it moves the cursor to position, but only when the result matches and the display preedit
 * is empty. If the entry is no longer valid, any snapshot with commit text is delivered to the
 * engine instead. onDone then runs in every case.
 */
package app.keyboard;

import app.customer.MultiStepCallback;
import app.ime.session.EngineSnapshot;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResultHandler extends kb.j_2 implements jb.p_2 {
    public final QueryInputSession owner;
    public final Object entry;
    public final Function0 onDone;
    public final int position;

    public ResultHandler(QueryInputSession queryInputSession, Object obj, Function0 action, int i) {
        super(2);
        this.owner = queryInputSession;
        this.entry = obj;
        this.onDone = action;
        this.position = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EngineSnapshot engineSnapshot = (EngineSnapshot) obj;
        String str = (String) obj2;
        SyncState tokenRef = (SyncState) this.entry;
        QueryInputSession owner = this.owner;
        boolean valid = owner.isTokenValid(tokenRef);
        if (valid) {
            if (QueryInputSession.matchesResult(owner, engineSnapshot, str) && engineSnapshot != null && engineSnapshot.getDisplayPreedit().length() == 0) {
                MultiStepCallback.moveCursor(owner, tokenRef, this.position);
            }
        } else if (engineSnapshot != null && engineSnapshot.commit.length() > 0) {
            owner.engine.deliverSnapshot(engineSnapshot, false);
        }
        // onDone runs on every path, including a null snapshot.
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
