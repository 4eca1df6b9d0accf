/*
 * Runs one candidate operation against the native engine for a window captured earlier: an action
 * on a span, a forget, or a plain selection. b() first requires that the controller's revision
 * still equals the captured one and that the window still matches the controller's
 * activeCandidate, otherwise it reports STALE_WINDOW and returns null. Once past that check the
 * finally block always releases the window from the controller, whether the native call returns or
 * throws, so each task that gets that far uses its window once.
 */
package app.ime.session;

import dev.octopus.ime.engine.NativeBridge;
import app.keyboard.settings.InputEngine;
import app.state.Logger2;

public final class CandidateSelectionTask extends kb.j_2 implements jb.a_2 {
    public final SessionController controller;
    public final long revision;
    public final CandidateWindow window;
    public final Span action;
    public final int index;
    public final boolean forget;

    public CandidateSelectionTask(SessionController controller, long revision, CandidateWindow window, Span action, int index, boolean forget) {
        super(0);
        this.controller = controller;
        this.revision = revision;
        this.window = window;
        this.action = action;
        this.index = index;
        this.forget = forget;
    }

    @Override
    public final Object b() {
        if (this.controller.revision.get() != this.revision || !kb.i_2.a(this.controller.activeCandidate, this.window)) {
            Logger2.failState("STALE_WINDOW");
            return null;
        }
        boolean supported = false;
        try {
            // A non-null action takes precedence over forget. It runs only under MSIME with native
            // capability bit 2048 set and with the candidate at index reporting the action
            // enabled; any other case throws UNSUPPORTED.
            if (this.action != null) {
                if (this.controller.engineType == InputEngine.MSIME) {
                    NativeBridge nativeBridge = NativeBridge.INSTANCE;
                    if ((nativeBridge.inputCapabilities() & 2048) != 0) {
                        Candidate candidate = (Candidate) xa.k_2.l0(this.index, this.window.candidates);
                        // A missing candidate or a null actions object leaves supported false,
                        // which throws UNSUPPORTED just below.
                        if (candidate != null) {
                            CandidateActions candidateActions = candidate.actions;
                            if (candidateActions != null) {
                                if (candidateActions.isEnabled(this.action)) {
                                    supported = true;
                                }
                            }
                        }
                        if (!supported) {
                            throw new IllegalStateException("UNSUPPORTED");
                        }
                        return nativeBridge.candidateAction(this.controller.nativeHandle, this.window.generation, this.window.revision, this.window.token, this.index, this.action.start, this.action.end);
                    }
                }
                // Reached when the engine is not MSIME or capability bit 2048 is clear.
                throw new IllegalStateException("UNSUPPORTED");
            }
            // forget is only consulted when no action was given; without either, the candidate is
            // selected.
            if (this.forget) {
                return NativeBridge.INSTANCE.forgetWindowCandidate(this.controller.nativeHandle, this.window.generation, this.window.revision, this.window.token, this.index);
            }
            return NativeBridge.INSTANCE.selectWindowCandidate(this.controller.nativeHandle, this.window.generation, this.window.revision, this.window.token, this.index);
        } finally {
            // Runs after success and after any UNSUPPORTED or native exception alike, so the
            // controller does not keep a window whose operation was already attempted.
            this.controller.releaseCandidate(this.window);
        }
    }
}
