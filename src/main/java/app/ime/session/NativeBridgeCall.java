/*
 * Deferred call whose b() performs one NativeBridge candidate operation, or a layout notification,
 * chosen by kind. Kinds 0 to 4 cast target to SessionController and pass its nativeHandle with
 * token, requestId and index, so they need the second constructor. Any other kind casts target to
 * CandidateBar and forwards the same three values to its colorScheme. NativeBridge results are
 * returned unchanged.
 */
package app.ime.session;

import app.keyboard.CandidateBar;
import app.keyboard.InputEventListener;
import app.keyboard.settings.InputEngine;
import app.state.Logger2;
import dev.octopus.ime.engine.NativeBridge;

public final class NativeBridgeCall extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final Object target;
    public final int index;
    public final long token;
    public final long requestId;

    /**
     * Argument order differs from the other constructor: index comes first, and kind is always set
     * to 5.
     */
    public NativeBridgeCall(int index, long token, long requestId, CandidateBar target) {
        super(0);
        this.kind = 5;
        this.target = target;
        this.index = index;
        this.token = token;
        this.requestId = requestId;
    }

    public NativeBridgeCall(SessionController target, long token, long requestId, int index, int kind) {
        super(0);
        this.kind = kind;
        this.target = target;
        this.token = token;
        this.requestId = requestId;
        this.index = index;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                SessionController sessionController = (SessionController) this.target;
                // chooseSpelling runs only for the MSIME engine when the capability value 2 is
                // set. For example, 6 & 2 = 2 passes, while 5 & 2 = 0 falls through to the
                // UNSUPPORTED report and null.
                if (sessionController.engineType == InputEngine.MSIME) {
                    NativeBridge nativeBridge = NativeBridge.INSTANCE;
                    if ((nativeBridge.inputCapabilities() & 2L) != 0L) {
                        return nativeBridge.chooseSpelling(sessionController.nativeHandle, this.token, this.requestId, this.index);
                    }
                }
                Logger2.report("UNSUPPORTED");
                return null;
            case 1:
                return NativeBridge.INSTANCE.forget(((SessionController) this.target).nativeHandle, this.token, this.requestId, this.index);
            case 2:
                return NativeBridge.INSTANCE.pinSyllable(((SessionController) this.target).nativeHandle, this.token, this.requestId, this.index);
            case 3:
                return NativeBridge.INSTANCE.select(((SessionController) this.target).nativeHandle, this.token, this.requestId, this.index);
            case 4:
                return NativeBridge.INSTANCE.selectContinuation(((SessionController) this.target).nativeHandle, this.token, this.requestId, this.index);
            default:
                // onLayoutChanged receives position, token and requestId in that order. wa.k_2.a
                // is returned instead of a bridge result.
                InputEventListener colorScheme = ((CandidateBar) this.target).colorScheme;
                int position = this.index;
                long tokenValue = this.token;
                long requestValue = this.requestId;
                colorScheme.onLayoutChanged(position, tokenValue, requestValue);
                return wa.k_2.a;
        }
    }
}
