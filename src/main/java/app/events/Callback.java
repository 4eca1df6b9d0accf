package app.events;

public class Callback {
}
