/*
 * Completion callback for an edit request that recorded a composition range on the service and an
 * enter-key marker on the candidate bar. It first clears the service's composition range if that
 * range is still this request's pair, then applies the edit result. If the result is handled and
 * the service, snapshot revision and bar all still match, it may reset the bar's typing stage.
 * Otherwise it only drops the enter-key marker, and only when the marker still names this request.
 */
package app.ime.input;

import app.ime.session.EngineSnapshot;
import app.keyboard.CandidateBar;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ClearPendingLambda extends kb.j_2 implements Function2 {
    public final OctopusInputMethodService service;
    /**
     * Matched by equality, not identity, against service.compositionRange.
     */
    public final Pair pending;
    public final long generation;
    public final CandidateBar session;
    public final long end;

    public ClearPendingLambda(OctopusInputMethodService service, Pair pending, long generation, CandidateBar candidateBar, long end) {
        super(2);
        this.service = service;
        this.pending = pending;
        this.generation = generation;
        this.session = candidateBar;
        this.end = end;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        EngineSnapshot snapshot = (EngineSnapshot) p1;
        String failure = (String) p2;
        OctopusInputMethodService service = this.service;
        // The range is cleared only if no later request has replaced it, so a newer composition
        // range is left alone.
        if (Intrinsics.areEqual(service.compositionRange, this.pending)) {
            service.compositionRange = null;
        }
        // This runs whether or not there was a failure, so the result is applied before any stage
        // cleanup is decided.
        service.applyEditResult(snapshot, failure);
        long end = this.end;
        CandidateBar session = this.session;
        long generation = this.generation;
        // A stage reset is considered only when the edit succeeded, was handled, and the service
        // is still active on the generation this request captured.
        if (failure == null && snapshot != null && snapshot.handled && service.inputActive && service.sessionId2 == generation) {
            EngineSnapshot current = service.currentSnapshot;
            if (current != null) {
                long currentRevision = current.revision;
                long revision = snapshot.revision;
                // The revisions must be equal, so a snapshot older than the service's current one
                // cannot reset a stage built from later input.
                if (currentRevision == revision && service.candidateView == session) {
                    // The stage is reset only while it still belongs to this request.
                    if (Intrinsics.areEqual(session.enterKey, new Pair(generation, end)) && generation == session.anchor
                            && revision == session.composeCursor && session.isQwertyTypingActive()) {
                        // All four stage fields are cleared before rebuildBoard and updateLayout
                        // run, so both of those calls see the emptied stage.
                        session.enterKey = null;
                        session.composing = false;
                        session.committed = false;
                        session.columnCount = 0;
                        session.rebuildBoard();
                        session.updateLayout();
                    }
                    // This returns even when the stage test just above fails, so the marker
                    // fallback below is skipped once the revision and bar match.
                    return Unit.INSTANCE;
                }
            }
        }
        // Fallback for failures or stale state: only the marker is dropped, and only if it still
        // equals this request's (generation, end) pair.
        if (Intrinsics.areEqual(session.enterKey, new Pair(generation, end))) {
            session.enterKey = null;
        }
        return Unit.INSTANCE;
    }
}
