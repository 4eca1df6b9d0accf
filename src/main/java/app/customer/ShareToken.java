package app.customer;

import org.json.JSONObject;

/**
 * One request queued by RemoteCustomerData for the shown customer: the action and payload to
 * send, the handler that parses and delivers the answer, and onDropped, run when the request is
 * dropped for want of a supported endpoint. cancelled is set once the caller no longer wants it
 * (reset, a newer customer, or its cancel handle).
 */
public final class ShareToken {
    public final String customerId;
    public final String action;
    public final JSONObject payload;
    public final jb.l_2 handler;
    public final jb.a_2 onDropped;
    public boolean cancelled;

    public ShareToken(String customerId, String action, JSONObject payload, jb.l_2 handler, jb.a_2 onDropped) {
        this.customerId = customerId;
        this.action = action;
        this.payload = payload;
        this.handler = handler;
        this.onDropped = onDropped;
    }
}
