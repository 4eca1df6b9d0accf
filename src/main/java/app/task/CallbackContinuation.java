package app.task;

import app.customer.FailedResult;
import app.customer.LookupManager;
import app.customer.LookupState;
import app.customer.Ready;

import kotlin.jvm.functions.Function1;

/**
 * The reply of one queued LookupManager request (kind 1): a FailedResult goes to the manager's
 * failure handling; a Ready value is mapped by the request's listener, handed to its value
 * callback and then, with the candidate, to its result callback, after which the manager sends
 * the next queued request. Replies for a request that is no longer the manager's current one, or
 * that belong to an earlier generation, are dropped.
 */
public final class CallbackContinuation implements Function1 {
    public final int kind;
    public final LookupManager manager;
    public final LookupState state;
    public final long generation;

    public CallbackContinuation(LookupManager manager, LookupState state, long generation, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.state = state;
        this.generation = generation;
    }

    @Override
    public final Object invoke(Object result) {
        LookupManager lookupManager = this.manager;
        if (lookupManager.generation != this.generation || lookupManager.current != this.state) {
            return null;
        }
        if (result instanceof FailedResult) {
            lookupManager.onRequestFailed(this.state, ((FailedResult) result).status, true);
            return null;
        }
        Ready ready = (Ready) result;
        Object mapped;
        try {
            mapped = ((Function1) (Object) this.state.listener).invoke(ready.value);
        } catch (RuntimeException e) {
            lookupManager.onRequestFailed(this.state, "LOOKUP_INVALID_RESPONSE", true);
            return null;
        }
        lookupManager.current = null;
        if (lookupManager.isStillValid(this.state)) {
            if (this.state.analysis.delegate != null) {
                this.state.analysis.invoke(mapped);
            }
            this.state.paging.invoke(mapped, ready.result);
        }
        lookupManager.processNext();
        return null;
    }
}
