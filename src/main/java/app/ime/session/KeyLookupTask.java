/*
 * Sends one key code with its request id to NativeBridge.key, passing 0 as the last argument, and
 * returns the native result. A native handle of 0 means the engine is not ready, so it reports
 * RESOURCE_NOT_READY and returns null without calling native code.
 */
package app.ime.session;

import dev.octopus.ime.engine.NativeBridge;
import app.state.Logger2;

public final class KeyLookupTask extends kb.j_2 implements jb.a_2 {
    public final SessionController controller;
    public final long requestId;
    public final int keyCode;

    public KeyLookupTask(SessionController controller, long requestId, int keyCode) {
        super(0);
        this.controller = controller;
        this.requestId = requestId;
        this.keyCode = keyCode;
    }

    @Override
    public final Object b() {
        // The handle is read once, so the zero check and the native call use the same value.
        long handle = this.controller.nativeHandle;
        if (handle != 0) {
            NativeBridge nativeBridge = NativeBridge.INSTANCE;
            long requestId = this.requestId;
            int keyCode = this.keyCode;
            return nativeBridge.key(handle, requestId, keyCode, 0);
        }
        Logger2.failState("RESOURCE_NOT_READY");
        return null;
    }
}
