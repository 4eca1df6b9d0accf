/*
 * An immutable snapshot of one customer lookup: the query, scope, request id, selected customer
 * and its data, the paging flags, and the handlers the view invokes. Only loaded can change after
 * construction.
 */
package app.customer;

import jb.Function1;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;

public final class LookupState {
    public final String query;
    public final OrderType scope;
    public final long requestId;
    public final String customerId;
    public final JSONObject data;
    public final boolean hasMore, selected;
    public final Lambda listener;
    public final ValueForwarder analysis;
    public final SettingsActionHandler paging;
    public final ActionAdapter retry;
    public boolean loaded;

    public LookupState(
        String query,
        OrderType scope,
        long requestId,
        String customerId,
        JSONObject data,
        boolean hasMore,
        boolean selected,
        Function1 listener,
        ValueForwarder analysis,
        SettingsActionHandler paging,
        ActionAdapter retry
    ) {
        this.query = query;
        this.scope = scope;
        this.requestId = requestId;
        this.customerId = customerId;
        this.data = data;
        this.hasMore = hasMore;
        this.selected = selected;
        // Stored as a Lambda, so a Function1 that is not a Lambda fails here with
        // ClassCastException.
        this.listener = (Lambda) listener;
        this.analysis = analysis;
        this.paging = paging;
        this.retry = retry;
    }
}
