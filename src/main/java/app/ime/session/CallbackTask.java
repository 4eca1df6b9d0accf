/*
 * Delivers a candidate-window result or an error code to a CandidateUpdateFunction, normally on
 * the main handler where CandidateWindowTask posts it. Before invoking the callback it uses
 * SessionController.matchesGenerationAndRevision to check that the request is still current. A
 * stale window is handed to the controller's executor in a DispatchRunnable, and a stale error is
 * dropped.
 */
package app.ime.session;

import app.bridge3.DispatchRunnable;
import app.ime.input.CandidateUpdateFunction;

public final class CallbackTask implements Runnable {
    public final CandidateUpdateFunction callback;
    public final Object payload;
    public final SessionController owner;
    public final long sessionId;
    /**
     * When CandidateWindowTask posts this task it passes its request revision here, not a
     * generation.
     */
    public final long generation;
    public final int kind;

    public CallbackTask(CandidateUpdateFunction callback, Object payload, SessionController owner, long sessionId, long generation, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
        this.owner = owner;
        this.sessionId = sessionId;
        this.generation = generation;
    }

    @Override
    public void run() {
        SessionController sessionController;
        // Kind 0 carries a CandidateWindow as payload. Every other kind carries an error code
        // String, and the callback then receives a null window.
        switch (kind) {
            case 0:
                CandidateWindow window = (CandidateWindow) this.payload;
                sessionController = this.owner;
                if (SessionController.matchesGenerationAndRevision(sessionController, this.sessionId, this.generation)) {
                    this.callback.invoke(window, (String)null);
                } else {
                    sessionController.executor.execute(new DispatchRunnable(28, sessionController, window));
                }
                break;
            default:
                String error = (String) this.payload;
                sessionController = this.owner;
                if (SessionController.matchesGenerationAndRevision(sessionController, this.sessionId, this.generation)) {
                    this.callback.invoke((CandidateWindow)null, error);
                }
        }
    }
}
