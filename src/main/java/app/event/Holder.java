package app.event;

/** Holds the event handler that DelayedAction (kind 20) delivers a deferred event to. */
public final class Holder {
    public Object listener;

    public Holder(Object listener) {
        this.listener = listener;
    }
}
