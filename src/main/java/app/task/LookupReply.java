package app.task;

/**
 * One lookup answer as LookupCallback reads it: the status code, and for an OK answer the scope
 * and result tokens, the normalized data as JSON text and the layer token the snapshot tracker
 * made of it. A non-OK answer carries only its status.
 */
public final class LookupReply {
    public final String status;
    public final String scopeToken;
    public final String resultToken;
    public final String data;
    public final AccountToken token;

    /** The last argument is the default-argument mask the callers pass; no field has a default. */
    public LookupReply(String status, String scopeToken, String resultToken, String data, AccountToken token, int mask) {
        this.status = status;
        this.scopeToken = scopeToken;
        this.resultToken = resultToken;
        this.data = data;
        this.token = token;
    }
}
