package app.customer;

import java.util.List;

import functions.Function1;
import jb.Function0;
import jvm.Lambda;
import lang.Unit;
import lang.ValueHolder;

/**
 * Outcome of a remote customer search by hint. The search page (checked to hold just the hinted
 * customer, and stored as the selection list) is followed by the select request for that customer,
 * whose cancel joins the search's tasks; a failed search goes to the callback as it is.
 */
public final class SearchResponseHandler extends Lambda implements Function1 {
    public final ValueHolder holder;
    public final List tasks;
    public final LookupManager client;
    public final String customerId;
    public final ActionContinuation callback;

    public SearchResponseHandler(ValueHolder holder, List tasks, LookupManager client, String customerId, ActionContinuation callback) {
        super(1);
        this.holder = holder;
        this.tasks = tasks;
        this.client = client;
        this.customerId = customerId;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object outcome) {
        if (outcome instanceof Ready) {
            Function0 select = client.selectCustomer(customerId, callback);
            holder.value = select;
            tasks.add(select);
            // The selection list no longer holds the customer: the callback still ends the search.
            if (select == Outcome.SELECTION_UNAVAILABLE) {
                callback.invoke(new FailedResult("LOOKUP_RESULTS_CHANGED"));
            }
        } else {
            callback.invoke(outcome);
        }
        return Unit.INSTANCE;
    }
}
