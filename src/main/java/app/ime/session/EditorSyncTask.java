/*
 * Handles one pending editor request against the native engine and posts the result to the main
 * handler. It does nothing unless the request is still the cache's primary entry. Otherwise it
 * decides whether to commit, acknowledges the write natively, then fetches a payload (a snapshot,
 * a commit acknowledgement or a clear). It decodes that payload and posts a DispatchTask. Any
 * exception resets the session and posts a SyncFailureTask instead, and the cache owner is
 * released on every path after the early return.
 */
package app.ime.session;

import android.os.Handler;

import app.analysis.DispatchTask;

import app.media.MediaHub;

import app.recovery.SyncFailureTask;

import dev.octopus.ime.engine.NativeBridge;

import jb.p_2;

import kb.j_2;

public final class EditorSyncTask implements Runnable {
    public final SessionController editor;
    public final SaleRecord request;
    public final EngineSnapshot state;
    public final boolean commitAllowed;
    public final j_2 callback;

    public EditorSyncTask(SessionController editor, SaleRecord request, EngineSnapshot state, boolean commitAllowed, p_2 callback) {
        this.editor = editor;
        this.request = request;
        this.state = state;
        this.commitAllowed = commitAllowed;
        this.callback = (j_2) callback;
    }

    @Override
    public final void run() {
        Handler mainHandler = this.editor.mainHandler;
        SaleRecord request = this.request;
        long requestId = request.id;
        EngineSnapshot engineSnapshot = this.state;
        MediaHub candidateCache = this.editor.candidateCache;
        // A newer request has replaced this one, so the task stops here; because this return comes
        // before the try, releaseOwner is not called.
        if ((SaleRecord) candidateCache.primary != request) {
            return;
        }
        try {
            boolean sameGeneration = this.editor.generation.get() == engineSnapshot.generation;
            boolean allowed = this.commitAllowed;
            // Commit only when allowed, still on the same generation and the request was accepted.
            boolean commit = allowed && sameGeneration && request.accepted.get();
            NativeBridge nativeBridge = NativeBridge.INSTANCE;
            SessionController sessionController = this.editor;
            // A nonzero status becomes an exception, so the catch block resets the session and
            // reports failure instead of decoding anything.
            int editorWriteAck = nativeBridge.editorWriteAck(sessionController.nativeHandle, requestId, request.sequence, commit);
            if (editorWriteAck != 0) {
                throw new IllegalStateException("EDITOR_ACK_FAILED");
            }
            byte[] payload;
            if (commit) {
                long continuationAckRevision = engineSnapshot.continuationAckRevision;
                long revision = engineSnapshot.revision;
                long nativeHandle = sessionController.nativeHandle;
                // If the two revisions differ (for example 5 and 7), a full snapshot is fetched;
                // if they are equal (7 and 7), the commit is acknowledged directly.
                payload = continuationAckRevision != revision ? nativeBridge.snapshot(nativeHandle, requestId) : nativeBridge.acknowledgeCommit(nativeHandle, requestId, request.sequence, true);
            } else {
                payload = nativeBridge.clear(sessionController.nativeHandle, requestId);
            }
            // The decoded snapshot takes its dispatchEpoch from the original state, not from the
            // payload.
            EngineSnapshot decode = EngineSnapshot.copy(InputSnapshotCodec.parseSnapshot(payload), engineSnapshot.dispatchEpoch, null, 4161535);
            mainHandler.post(new DispatchTask(sessionController, engineSnapshot, (p_2) this.callback, decode));
        } catch (Exception unused) {
            this.editor.resetSession(false);
            mainHandler.post(new SyncFailureTask(this.editor, engineSnapshot, (p_2) this.callback));
        } finally {
            // Runs after either the success post or the failure post, so the request stops owning
            // the cache whichever way the sync ended.
            candidateCache.releaseOwner(request);
        }
    }
}
