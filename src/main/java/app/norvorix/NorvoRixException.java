package app.norvorix;

/**
 * Both the message and toString carry the reason name with a UC_ prefix, so STALE gives
 * "UC_STALE".
 */
public final class NorvoRixException extends Exception {
    public final CachedItem reason;

    public NorvoRixException(CachedItem reason) {
        super("UC_" + reason.name());
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "NorvoRixException(UC_" + reason.name() + ")";
    }
}
