/*
 * Main-thread step that hands an error code to the callback, with a null snapshot slot, only while
 * the controller still matches the token and epochs captured with the request; a stale report is
 * dropped with no fallback.
 */
package app.ime.session;

public final class ErrorReportRunnable implements Runnable {
    public final jb.p_2 callback;
    public final String errorCode;
    public final SessionController controller;
    public final long token;

    public ErrorReportRunnable(jb.p_2 callback, String errorCode, SessionController controller, long token, Long expectedToken, long epoch, Long expectedEpoch) {
        this.callback = callback;
        this.errorCode = errorCode;
        this.controller = controller;
        this.token = token;
        this.expectedToken = expectedToken;
        this.epoch = epoch;
        this.expectedEpoch = expectedEpoch;
    }

    /**
     * Declared after the constructor but still assigned there; field order in the source has no
     * effect.
     */
    public final Long expectedToken;
    public final long epoch;
    public final Long expectedEpoch;

    @Override
    public final void run() {
        jb.p_2 callback = this.callback;
        // The getClass calls throw NullPointerException early for a null callback or controller.
        callback.getClass();
        this.controller.getClass();
        if (SessionController.matchesGenerationAndEpochs(this.controller, this.token, this.expectedToken, this.epoch, this.expectedEpoch)) {
            callback.g(null, this.errorCode);
        }
    }
}
