package app.handler;

import app.event.Event;

/** Receives an event that DelayedAction (kind 20) delivers later. */
public interface EventHandler {
    void handle(Event event);
}
