package app.lookup;

import functions.Action;
import lang.FunctionBase;

/**
 * Commits the state of one LookupSession3 document call once its result has been delivered. The
 * new state replaces the cached one only while the call is still the latest: the session is open,
 * the request id is above the accepted floor, the generation is unchanged and the cached state is
 * the very object the call started from. The committed state carries the call's result token and
 * operation.
 */
public final class ConditionalStateUpdate extends FunctionBase implements Action {
    public final LookupSession3 session;
    public final long requestId;
    public final long generation;
    public final LookupState2 expected;
    public final LookupState2 next;
    public final String resultToken;
    public final String op;

    public ConditionalStateUpdate(LookupSession3 session, long requestId, long generation, LookupState2 expected, LookupState2 next, String resultToken, String op) {
        super(0);
        this.session = session;
        this.requestId = requestId;
        this.generation = generation;
        this.expected = expected;
        this.next = next;
        this.resultToken = resultToken;
        this.op = op;
    }

    /** True only when the cached state was replaced. */
    @Override
    public Object invoke() {
        LookupSession3 session = this.session;
        synchronized (session.lock) {
            if (session.closed || this.requestId <= session.requestFloor || session.generation != this.generation
                    || session.scope != this.expected) {
                return Boolean.FALSE;
            }
            // Details (128) are kept from next; result and acceptedAction are replaced.
            session.scope = LookupState2.copy(this.next, this.resultToken, null, this.op, 128);
            return Boolean.TRUE;
        }
    }
}
