/*
 * Forwards a two-argument callback, an engine snapshot and an error string, to the service's
 * candidate restart. The service, session id, candidate bar and request sequence it passes along
 * are the ones captured at construction.
 */
package app.ime.input;

import app.ime.session.EngineSnapshot;
import app.keyboard.CandidateBar;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Unit;

public final class DispatchCommitFunction extends kb.j_2 implements jb.p_2 {
    public final CandidateBar candidateBar;
    public final OctopusInputMethodService service;
    public final long sessionId;

    public DispatchCommitFunction(
            OctopusInputMethodService service,
            long sessionId,
            CandidateBar candidateBar,
            long requestSeq) {
        super(2);
        this.service = service;
        this.sessionId = sessionId;
        this.candidateBar = candidateBar;
        this.requestSeq = requestSeq;
    }

    public final long requestSeq;

    @Override
    public final Object invoke(Object first, Object second) {
        // Arguments are cast without checks, so other types throw ClassCastException; every call
        // returns Unit.
        EngineSnapshot engineSnapshot = (EngineSnapshot) first;
        String error = (String) second;
        OctopusInputMethodService.restartCandidates(
                this.service,
                this.sessionId,
                this.candidateBar,
                this.requestSeq,
                engineSnapshot,
                error);
        return Unit.INSTANCE;
    }
}
