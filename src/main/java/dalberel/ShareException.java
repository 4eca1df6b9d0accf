package dalberel;

/** A failed host-share or back-end request; code is the error code the panels report. */
public final class ShareException extends RuntimeException {
    public final String code;

    public ShareException(String code) {
        super(code);
        this.code = code;
    }
}
