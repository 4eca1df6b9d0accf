/*
 * Fetches one page of up to 16 candidates for a session from the native engine and reports it
 * through a CallbackTask posted to the main handler. The page is parsed by InputSnapshotCodec and
 * passed through CandidateWindow.withRequestEpoch with the request revision. It is then checked
 * against the requested session, generation, offset and limit, and stored as the controller's
 * activeCandidate before posting. A failure is posted instead as an error code with kind 1.
 */
package app.ime.session;

import android.os.Handler;

import app.camera2.Utils;
import dev.octopus.ime.engine.NativeBridge;
import app.ime.input.CandidateUpdateFunction;

/**
 * Loads one candidate window page from the native engine and posts the result, or an
 * error code, to the main handler.
 */
public final class CandidateWindowTask implements Runnable {
    public final SessionController owner;
    public final long sessionId;
    public final long generation;
    public final int offset;
    public final long revision;
    public final CandidateUpdateFunction callback;

    public CandidateWindowTask(SessionController owner, long sessionId, long generation, int offset, long revision, CandidateUpdateFunction callback) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.generation = generation;
        this.offset = offset;
        this.revision = revision;
        this.callback = callback;
    }

    @Override
    public void run() {
        int offset = this.offset;
        CandidateUpdateFunction callback = this.callback;
        SessionController ctrl = owner;
        Handler mainHandler = ctrl.mainHandler;
        long sid = sessionId;
        long reqRev = revision;
        // A request that is no longer current is dropped without calling the engine or posting
        // anything.
        if (!SessionController.matchesGenerationAndRevision(ctrl, sid, reqRev)) {
            return;
        }
        try {
            long handle = ctrl.nativeHandle;
            if (handle == 0L) {
                throw new IllegalStateException("RESOURCE_NOT_READY");
            }
            byte[] json = NativeBridge.INSTANCE.candidateWindow(handle, sid, generation, offset, 16);

            CandidateWindow window = InputSnapshotCodec.parseCandidateWindow(json);
            CandidateWindow candidateTable = CandidateWindow.withRequestEpoch(window, reqRev);

            if (candidateTable.sessionId != sid
                    || candidateTable.generation != generation
                    || candidateTable.offset != offset
                    || candidateTable.limit != 16) {
                throw new IllegalStateException("INVALID_CANDIDATE_WINDOW");
            }

            ctrl.activeCandidate = candidateTable;
            mainHandler.post(new CallbackTask(callback, candidateTable, ctrl, sid, reqRev, 0));
        } catch (Exception failure) {
            String code = failure.getMessage();
            // The exception message is kept as the code only when it is non-null and Utils.matches
            // accepts it for [A-Z_]+. Otherwise ENGINE_ERROR is posted.
            if (code == null || !Utils.matches("[A-Z_]+", code)) {
                code = "ENGINE_ERROR";
            }
            mainHandler.post(new CallbackTask(callback, code, ctrl, sid, reqRev, 1));
        } catch (LinkageError error) {
            ctrl.resetSession(false);
            mainHandler.post(new CallbackTask(callback, "NATIVE_LIBRARY_UNAVAILABLE", ctrl, sid, reqRev, 1));
        }
    }
}
