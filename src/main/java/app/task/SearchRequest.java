package app.task;

/**
 * One product lookup request handed out by SearchSession.startRequest: the session's lock token
 * and sequence number it must still match, its mode and the JSON body to send.
 */
public final class SearchRequest {
    public final Object token;
    public final long seq;
    public final Object mode;
    public final Object body;

    public SearchRequest(Object token, long seq, Object mode, String body) {
        this.token = token;
        this.seq = seq;
        this.mode = mode;
        this.body = body;
    }
}
