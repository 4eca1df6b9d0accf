package app.platformview;

public interface ViewEventHandler {
}
