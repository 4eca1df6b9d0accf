package app.events;

/**
 * The Bluetooth SCO routing callback: action runs once the SCO audio route is ready.
 */
public class Callback {
    public final Object action;

    public Callback(Object action) {
        this.action = action;
    }
}
