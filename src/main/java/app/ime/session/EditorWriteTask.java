/*
 * Runs one editor-write step off the main thread and hands its outcome back through the
 * controller's main handler. It first checks that the controller's generation and epoch still
 * match and that the request supplier agrees. It then parses a snapshot from the byte supplier
 * and, for a committing MSIME snapshot with editor delivery on, claims the editor write natively.
 * Finally it posts a delivery, a library-unavailable or an error-report runnable. It shares the
 * controller's revision counter, active candidate window and the candidate cache's primary claim
 * slot.
 */
package app.ime.session;

import dev.octopus.ime.engine.NativeBridge;
import app.keyboard.settings.InputEngine;
import app.media.MediaHub;

public final class EditorWriteTask extends kb.j_2 implements jb.a_2 {
    public final kb.j_2 bytesSupplier;
    public final jb.a_2 requestSupplier;
    public final boolean countRequests;
    public final SessionController controller;
    public final long epoch;
    public final long generation;
    public final long token;
    public final Long expectedGeneration;
    public final Long expectedEpoch;
    public final jb.p_2 callback;

    /**
     * The nullable expected generation and epoch, the callback and the token are forwarded
     * unchanged to whichever runnable gets posted.
     */
    public EditorWriteTask(jb.a_2 requestSupplier, boolean countRequests, SessionController controller, jb.a_2 bytesSupplier, long epoch, long generation, long token, Long expectedGeneration, Long expectedEpoch, jb.p_2 callback) {
        super(0);
        this.requestSupplier = requestSupplier;
        this.countRequests = countRequests;
        this.controller = controller;
        this.bytesSupplier = (kb.j_2) bytesSupplier;
        this.epoch = epoch;
        this.generation = generation;
        this.token = token;
        this.expectedGeneration = expectedGeneration;
        this.expectedEpoch = expectedEpoch;
        this.callback = callback;
    }

    @Override
    public final Object b() {
        // A stale or refused task returns without posting anything, so the callback is never
        // invoked for it.
        if (!SessionController.matchesGenerationAndEpochs(this.controller, this.generation, this.expectedGeneration, this.epoch, this.expectedEpoch) || !((Boolean) this.requestSupplier.b()).booleanValue()) {
            return wa.k_2.a;
        }
        Exception failure;
        try {
            try {
                // The revision bump and the candidate window release happen before parsing, so
                // they take effect even when parsing or claiming later throws.
                if (this.countRequests) {
                    this.controller.revision.incrementAndGet();
                    CandidateWindow candidateWindow = this.controller.activeCandidate;
                    if (candidateWindow != null) {
                        this.controller.releaseCandidate(candidateWindow);
                    }
                }
                EngineSnapshot snapshot = EngineSnapshot.copy(InputSnapshotCodec.parseSnapshot((byte[]) ((jb.a_2) this.bytesSupplier).b()), this.epoch, null, 4161535);
                // With editor writes enabled, a committing MSIME snapshot must claim the editor write first.
                if (this.controller.policy.editorDelivery && this.controller.engineType == InputEngine.MSIME && snapshot.commit.length() > 0) {
                    MsimeSnapshot msime = snapshot.msime;
                    if (msime == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    Long writeRevision = msime.editorWriteRevision;
                    // A null write revision counts as a mismatch, just as an unequal one does.
                    if (writeRevision == null || writeRevision.longValue() != snapshot.revision) {
                        throw new IllegalStateException("INVALID_EDITOR_DELIVERY");
                    }
                    SaleRecord claim = new SaleRecord(this.generation, msime.sessionId, snapshot.revision, this.token);
                    MediaHub cache = this.controller.candidateCache;
                    // Only one claim may sit in the primary slot, so a second committing write
                    // fails before it reaches the native side.
                    if (cache.primary != null) {
                        throw new IllegalStateException("EDITOR_WRITE_PENDING");
                    }
                    // A nonzero native result means failure. The slot is filled only after
                    // success, so a failed claim leaves it empty.
                    if (NativeBridge.INSTANCE.claimEditorWrite(this.controller.nativeHandle, this.generation, msime.sessionId, snapshot.revision) != 0) {
                        throw new IllegalStateException("EDITOR_CLAIM_FAILED");
                    }
                    cache.primary = claim;
                    // The claim travels onward inside the copied snapshot that the delivery
                    // runnable receives.
                    snapshot = EngineSnapshot.copy(snapshot, 0L, claim, 2097151);
                }
                this.controller.mainHandler.post(new DeliverCandidatesRunnable(this.controller, this.token, snapshot, this.callback, this.generation, this.expectedGeneration, this.epoch, this.expectedEpoch));
                return wa.k_2.a;
            } catch (Exception e) {
                failure = e;
            }
        } catch (LinkageError unused) {
            this.controller.resetSession(false);
            this.controller.mainHandler.post(new LibraryUnavailableRunnable(this.callback, this.controller, this.generation, this.expectedGeneration, this.epoch, this.expectedEpoch));
            return wa.k_2.a;
        }
        String message = failure.getMessage();
        // Only messages made wholly of uppercase letters and underscores pass through. For
        // example, "EDITOR_CLAIM_FAILED" is kept, while "Required value was null." or a null
        // message becomes ENGINE_ERROR.
        String errorCode = (message == null || !message.matches("[A-Z_]+")) ? null : message;
        if (errorCode == null) {
            errorCode = "ENGINE_ERROR";
        }
        this.controller.mainHandler.post(new ErrorReportRunnable(this.callback, errorCode, this.controller, this.generation, this.expectedGeneration, this.epoch, this.expectedEpoch));
        return wa.k_2.a;
    }
}
