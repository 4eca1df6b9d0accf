package app.events;

public class EventEmitter {
}
