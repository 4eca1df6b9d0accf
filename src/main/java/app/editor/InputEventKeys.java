package app.editor;

/**
 * One editor key press (a delete, possibly repeating) that the service's key-dispatch lock
 * (bufferLock) admits at a time; the lock compares these by identity.
 */
public final class InputEventKeys {
    public final long generation;
    public final int keyCode;

    public InputEventKeys(long generation, int keyCode) {
        this.generation = generation;
        this.keyCode = keyCode;
    }
}
