package app.request;

/** A request whose target work DispatchTask 24 enqueues. */
public final class RequestHolder {
    public final Runnable target;

    public RequestHolder(Runnable target) {
        this.target = target;
    }
}
