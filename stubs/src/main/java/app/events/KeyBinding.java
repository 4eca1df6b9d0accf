package app.events;

public interface KeyBinding {
}
