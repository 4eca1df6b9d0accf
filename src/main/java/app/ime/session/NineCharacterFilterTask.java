/*
 * Forwards a character mask and an enabled flag for one request to
 * NativeBridge.nineCharacterFilter and returns the native result. It requires the MSIME engine and
 * native capability bit 512; otherwise it reports UNSUPPORTED and returns null.
 */
package app.ime.session;

import dev.octopus.ime.engine.NativeBridge;
import app.keyboard.settings.InputEngine;
import app.state.Logger2;

public final class NineCharacterFilterTask extends kb.j_2 implements jb.a_2 {
    public final SessionController controller;
    public final long requestId;
    public final long characterMask;
    public final boolean enabled;

    public NineCharacterFilterTask(SessionController controller, long requestId, long characterMask, boolean enabled) {
        super(0);
        this.controller = controller;
        this.requestId = requestId;
        this.characterMask = characterMask;
        this.enabled = enabled;
    }

    @Override
    public final Object b() {
        if (this.controller.engineType == InputEngine.MSIME) {
            NativeBridge nativeBridge = NativeBridge.INSTANCE;
            // Capabilities are queried on every run, so the check reflects the native layer at the
            // moment the task executes.
            if ((nativeBridge.inputCapabilities() & 512) != 0) {
                long handle = this.controller.nativeHandle;
                long requestId = this.requestId;
                return nativeBridge.nineCharacterFilter(handle, requestId, this.characterMask, this.enabled);
            }
        }
        Logger2.failState("UNSUPPORTED");
        return null;
    }
}
