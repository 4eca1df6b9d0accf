package app.events;

public class ErrorEvent {
}
