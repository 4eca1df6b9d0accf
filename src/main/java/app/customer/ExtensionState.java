/*
 * Mutable holder for the loading, list, error and pending-call state of one customer business
 * query. Only some fields have getters; the rest are read and written directly.
 */
package app.customer;

import app.task.Candidate;

import java.util.List;

public final class ExtensionState {
    public final CustomerBusinessQuery owner;
    public boolean loading;
    public List items;
    public boolean synced;
    public boolean loadMoreFailed;
    public String errorMessage;
    public CustomerBusinessPage pendingCall;
    public Candidate currentState;
    public boolean ready;

    public ExtensionState(CustomerBusinessQuery customerBusinessQuery) {
        this.owner = customerBusinessQuery;
        // items starts as xa.t_2.a instead of being left null.
        this.items = xa.t_2.a;
    }

    public final CustomerBusinessQuery getOwner() {
        return this.owner;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final boolean getLoading() {
        return this.loading;
    }

    /**
     * This returns the same value as getLoading, just as getOwner and getOwnerHandle both return
     * owner.
     */
    public final boolean isLoading() {
        return this.loading;
    }

    public final CustomerBusinessQuery getOwnerHandle() {
        return this.owner;
    }

    public final List getItems() {
        return this.items;
    }
}
