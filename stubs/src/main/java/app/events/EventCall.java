package app.events;

public class EventCall {
}
