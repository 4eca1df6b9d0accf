package app.galdezo;

/**
 * runOperation calls this directly with 8 or 6 and null phrases when the client is closed or busy.
 */
public interface StatusListener {

    /**
     * Reports the final outcome of a local phrase operation.
     *
     * @param status the status code for the operation (1 saved, 2 reloaded, 3 conflict, 4 failed,
     *     5 invalid, 6 busy, 7 unknown, 8 closed, 0 unrecognised)
     * @param phrases the resulting phrase snapshot, or {@code null} when none was produced
     */
    void onStatus(int status, PhraseSnapshot phrases);
}
