/*
 * Deferred native call whose b() picks its action by kind. Any non-zero kind inserts a pinyin
 * separator, passing expectedRevision through. Kind 0 sends key 65293 only when the engine is
 * MSIME and the current snapshot's revision still equals expectedRevision; otherwise it reports
 * and returns null.
 */
package app.ime.session;

import app.keyboard.settings.InputEngine;
import app.state.Logger2;
import dev.octopus.ime.engine.NativeBridge;

public final class StaleCheckedKey extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final SessionController session;
    public final long token;
    public final long expectedRevision;

    public StaleCheckedKey(SessionController session, long token, long expectedRevision, int kind) {
        super(0);
        this.kind = kind;
        this.session = session;
        this.token = token;
        this.expectedRevision = expectedRevision;
    }

    @Override
    public final Object b() {
        if (this.kind != 0) {
            return NativeBridge.INSTANCE.insertPinyinSeparator(this.session.nativeHandle, this.token, this.expectedRevision);
        }
        SessionController sessionController = this.session;
        if (sessionController.engineType != InputEngine.MSIME) {
            Logger2.report("UNSUPPORTED_INPUT_BACKEND");
            return null;
        }
        NativeBridge nativeBridge = NativeBridge.INSTANCE;
        // For example, expectedRevision 7 against a snapshot at revision 8 reports STALE_REVISION
        // and returns null, so no key is sent.
        if (InputSnapshotCodec.parseSnapshot(nativeBridge.snapshot(sessionController.nativeHandle, this.token)).revision != this.expectedRevision) {
            Logger2.report("STALE_REVISION");
            return null;
        }
        return nativeBridge.key(sessionController.nativeHandle, this.token, 65293, 0);
    }
}
