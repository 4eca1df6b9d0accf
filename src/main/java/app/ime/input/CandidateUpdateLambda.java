/*
 * Adapts results from the candidate engine to a two-argument callback that runs in one of two
 * modes, fixed by the constructor that built it. Mode 0 carries a boxed candidate id. It acts only
 * while input is active and the service's session id still matches the captured generation. Mode 1
 * carries a CandidateWindow and always forwards. Both modes hand the snapshot and failure string
 * to OctopusInputMethodService.restartCandidates and return Unit.INSTANCE.
 */
package app.ime.input;

import android.widget.Toast;

import app.ime.session.CandidateWindow;
import app.ime.session.EngineSnapshot;
import app.keyboard.CandidateBar;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Unit;

public final class CandidateUpdateLambda extends kb.j_2 implements jb.p_2 {
    /**
     * Chooses the branch in invoke: 0 from the first constructor, 1 from the second.
     */
    public final int label;
    public final OctopusInputMethodService service;
    public final long generation;
    public final CandidateBar session;
    /**
     * Holds a Long in mode 0 and a CandidateWindow in mode 1; invoke casts it according to label.
     */
    public final Object input;

    public CandidateUpdateLambda(OctopusInputMethodService service, long generation, CandidateBar session, Long input) {
        super(2);
        this.label = 0;
        this.service = service;
        this.generation = generation;
        this.session = session;
        this.input = input;
    }

    /**
     * In this mode the captured long is later passed in the slot that mode 0 fills with the
     * requested candidate id, and the window's own generation goes in the generation slot.
     */
    public CandidateUpdateLambda(OctopusInputMethodService service, CandidateWindow result, CandidateBar session, long generation) {
        super(2);
        this.label = 1;
        this.service = service;
        this.input = result;
        this.session = session;
        this.generation = generation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to EngineSnapshot and p2 to a String failure; any other argument types throw
        // ClassCastException.
        switch (label) {
            case 0: {
                EngineSnapshot snapshot = (EngineSnapshot) p1;
                String failure = (String) p2;
                Number requested = (Long) input;
                OctopusInputMethodService o = this.service;
                // A callback that arrives after input ended, or after a newer session began, is
                // dropped without restarting anything.
                if (o.inputActive) {
                    long sessionId = o.sessionId2;
                    long generation = this.generation;
                    if (sessionId == generation) {
                        CandidateBar bar = o.candidateView;
                        CandidateBar current = this.session;
                        // The notice is shown only when this candidate was current before and after the restart.
                        boolean wasCurrent = bar == current && current.isCurrentCandidate(requested.longValue());
                        OctopusInputMethodService.restartCandidates(o, this.generation, this.session, requested.longValue(), snapshot, failure);
                        // Every check is repeated after the restart because restartCandidates may
                        // change the service state. The notice needs no failure and a non-null
                        // snapshot with handled set.
                        if (wasCurrent && o.inputActive && o.sessionId2 == generation && o.candidateView == current
                                && failure == null && snapshot != null && snapshot.handled) {
                            Toast.makeText(o, "已取消学习优先级，基础词库中仍可能出现此词", 0).show();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                EngineSnapshot snapshot = (EngineSnapshot) p1;
                String failure = (String) p2;
                long windowGeneration = ((CandidateWindow) input).generation;
                // Unlike mode 0, no session or active-input check happens here before restarting.
                OctopusInputMethodService.restartCandidates(this.service, windowGeneration, this.session, this.generation, snapshot, failure);
                return Unit.INSTANCE;
            }
        }
    }
}
