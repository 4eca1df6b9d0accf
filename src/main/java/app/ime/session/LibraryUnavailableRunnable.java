/*
 * Posted after a LinkageError to tell the callback NATIVE_LIBRARY_UNAVAILABLE, provided the
 * controller still matches the token and epochs captured with the request. By then EditorWriteTask
 * has already called resetSession(false), so this step only informs the caller; a stale request
 * gets nothing.
 */
package app.ime.session;

public final class LibraryUnavailableRunnable implements Runnable {
    public final jb.p_2 callback;
    public final SessionController controller;
    public final long token;
    public final Long expectedToken;
    public final long epoch;
    public final Long expectedEpoch;

    public LibraryUnavailableRunnable(jb.p_2 callback, SessionController controller, long token, Long expectedToken, long epoch, Long expectedEpoch) {
        this.callback = callback;
        this.controller = controller;
        this.token = token;
        this.expectedToken = expectedToken;
        this.epoch = epoch;
        this.expectedEpoch = expectedEpoch;
    }

    @Override
    public final void run() {
        jb.p_2 callback = this.callback;
        callback.getClass();
        this.controller.getClass();
        if (SessionController.matchesGenerationAndEpochs(this.controller, this.token, this.expectedToken, this.epoch, this.expectedEpoch)) {
            callback.g(null, "NATIVE_LIBRARY_UNAVAILABLE");
        }
    }
}
