package app.lookup;

import functions.Action;
import lang.FunctionBase;

/**
 * Commits the state of one accepted CustomerLookup2 call once its result has been delivered. The
 * new state replaces the cached one only while the call is still the latest: the lookup is open,
 * the counter was not cancelled, the scope version is unchanged and the cached state is the very
 * object the call started from. The committed state carries the call's result token and action.
 */
public final class CommitAction extends FunctionBase implements Action {
    public final CustomerLookup2 lookup;
    public final long counter;
    public final LookupState expected;
    public final long version;
    public final LookupState next;
    public final String resultToken;
    public final String action;

    public CommitAction(CustomerLookup2 lookup, long counter, LookupState expected, long version, LookupState next, String resultToken, String action) {
        super(0);
        this.lookup = lookup;
        this.counter = counter;
        this.expected = expected;
        this.version = version;
        this.next = next;
        this.resultToken = resultToken;
        this.action = action;
    }

    /** True only when the cached state was replaced. */
    @Override
    public Object invoke() {
        CustomerLookup2 lookup = this.lookup;
        synchronized (lookup.lock) {
            if (lookup.closed || this.counter <= lookup.maxScope || lookup.scopeVersion != this.version
                    || lookup.scope != this.expected) {
                return Boolean.FALSE;
            }
            // Every field but result (0x2) and acceptedAction (0x10000) is kept from next.
            lookup.scope = LookupState.copy(this.next, this.resultToken, null, null, null, null, null, null, null,
                    null, null, null, null, null, this.action, 0xFFFD);
            return Boolean.TRUE;
        }
    }
}
