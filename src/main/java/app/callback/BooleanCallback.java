package app.callback;

/**
 * Receives the Wi-Fi reachability flag that the attendance network monitor reports.
 */
public interface BooleanCallback {
    void send(Boolean value);
}
