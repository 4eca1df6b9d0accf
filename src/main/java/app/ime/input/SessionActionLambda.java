/*
 * Deferred action on the input service that carries one string. Action 0 forwards it as a key
 * press, 1 as a chosen candidate, 2 as committed text. Any other value records the text along with
 * the current session id and snapshot revision, both read when invoke runs rather than when the
 * object is built.
 */
package app.ime.input;

import app.ime.session.EngineSnapshot;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SessionActionLambda extends kb.j_2 implements Function0 {
    /**
     * Only 0, 1 and 2 have their own branch; every other value selects the recording branch.
     */
    public final int action;
    public final OctopusInputMethodService service;
    public final String text;

    public SessionActionLambda(OctopusInputMethodService service, String text, int action) {
        super(0);
        this.action = action;
        this.service = service;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                this.service.onKeyPressed(text);
                return Unit.INSTANCE;
            case 1:
                this.service.onCandidate(text);
                return Unit.INSTANCE;
            case 2:
                this.service.commitText(text);
                return Unit.INSTANCE;
            default:
                OctopusInputMethodService service = this.service;
                long generation = service.sessionId2;
                EngineSnapshot snapshot = service.currentSnapshot;
                // When there is no current snapshot, the revision is recorded as 0.
                long revision = snapshot != null ? snapshot.revision : 0L;
                service.onTextRecorded(this.text, generation, revision);
                return Unit.INSTANCE;
        }
    }
}
