package app.phrases;

import app.galdezo.PhraseSnapshot;

/**
 * One read of the phrase panel's reader: a status ("RELOADED" with a snapshot, or an error code
 * such as LOGIN_REQUIRED, UC_GRANT_REQUIRED, UC_ENV_UNSUPPORTED, UNAVAILABLE) and the reader.
 */
public final class LookupResult {
    public final String status;
    public final PhraseSnapshot snapshot;
    public final Object source;
    /** The snapshot under the name the load report reads. */
    public final PhraseSnapshot payload;

    public LookupResult(String status, PhraseSnapshot snapshot, Object source) {
        this.status = status;
        this.snapshot = snapshot;
        this.source = source;
        this.payload = snapshot;
    }
}
