package app.ime.session;

/** The input id (the service's activeInputId) a deferred check was taken for. */
public final class InputSnapshot {
    public final long inputId;

    public InputSnapshot(long inputId) {
        this.inputId = inputId;
    }
}
