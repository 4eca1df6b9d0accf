package syncresult;

/**
 * Result of a phrase store or phrase cloud operation: a status code (1 reloaded, 2 saved,
 * 3 conflict, 4 failed, 5 invalid, 6 unknown) with the snapshot it produced, if any. The same
 * class also carries an HTTP reply (status code and body bytes) for the user-centre poster.
 */
public final class PhraseResult {
    public final int status;
    /** The snapshot; payload and phrases name the same value for the callers that use them. */
    public final Object snapshot;
    public final Object payload;
    public final Object phrases;
    public final int code;
    public final int statusCode;
    public final byte[] bytes;

    public PhraseResult(int status, Object snapshot, int code) {
        this.status = status;
        this.snapshot = snapshot;
        this.payload = snapshot;
        this.phrases = snapshot;
        this.code = code;
        this.statusCode = status;
        this.bytes = null;
    }

    public PhraseResult(int statusCode, byte[] body) {
        this.status = statusCode;
        this.statusCode = statusCode;
        this.bytes = body;
        this.snapshot = null;
        this.payload = null;
        this.phrases = null;
        this.code = 0;
    }

    public final byte[] body() {
        return bytes == null ? new byte[0] : bytes;
    }
}
