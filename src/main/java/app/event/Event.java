package app.event;

/** An event that DelayedAction (kind 20) hands to the event handler of a {@link Holder}. */
public interface Event {
}
