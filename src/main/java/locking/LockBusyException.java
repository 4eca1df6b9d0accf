package locking;

/** The phrase sync lock is already held, in this process or another one. */
public final class LockBusyException extends RuntimeException {
    public LockBusyException() {
        super("PHRASE_SYNC_BUSY");
    }
}
