/*
 * Packages the arguments of a selection check so the check can be run later with no arguments. b()
 * passes the stored service, session id, snapshot, candidate bar, connection and offsets to
 * OctopusInputMethodService.isSelectionUnchanged. It returns that call's result as is.
 */
package app.ime.input;

import android.view.inputmethod.InputConnection;

import dev.octopus.ime.service.OctopusInputMethodService;

import app.ime.session.EngineSnapshot;
import app.keyboard.CandidateBar;

public final class SpellingSelectionRef extends kb.g_2 implements jb.a_2 {

    public final OctopusInputMethodService service;
    public final long sessionId;
    public final EngineSnapshot snapshot;
    public final CandidateBar view;
    public final InputConnection connection;
    /**
     * start and end are passed through as given, with no check of their order or range here.
     */
    public final int start;
    public final int end;

    public SpellingSelectionRef(OctopusInputMethodService service, long sessionId, EngineSnapshot engineSnapshot, CandidateBar candidateBar, InputConnection inputConnection, int start, int end) {
        // The superclass gets the target's name and a JVM signature string. b() calls the service
        // method directly instead of using them.
        super(0, kb.h_2.class, "current", "tryEditSpellingSelection$current(Ldev/octopus/ime/service/OctopusInputMethodService;JLdev/octopus/ime/engine/EngineSnapshot;Ldev/octopus/ime/ui/KeyboardView;Landroid/view/inputmethod/InputConnection;II)Z", 0);
        this.service = service;
        this.sessionId = sessionId;
        this.snapshot = engineSnapshot;
        this.view = candidateBar;
        this.connection = inputConnection;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object b() {
        long sessionId = this.sessionId;
        EngineSnapshot engineSnapshot = this.snapshot;
        CandidateBar candidateBar = this.view;
        InputConnection inputConnection = this.connection;
        return OctopusInputMethodService.isSelectionUnchanged(this.service, sessionId, engineSnapshot, candidateBar, inputConnection, this.start, this.end);
    }
}
