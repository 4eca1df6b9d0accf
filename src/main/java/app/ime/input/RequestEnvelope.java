package app.ime.input;

/**
 * Who a request to the remote call session comes from: the extension session's guard name and
 * token, the guard stamp the request was issued under, and the request's tag (its action).
 */
public final class RequestEnvelope {
    public final String name;
    public final String token;
    public final long stamp;
    public final String tag;

    public RequestEnvelope(String name, String token, long stamp, String tag) {
        this.name = name;
        this.token = token;
        this.stamp = stamp;
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "RequestEnvelope(name=" + name + ", token=" + token + ", stamp=" + stamp + ", tag=" + tag + ")";
    }
}
