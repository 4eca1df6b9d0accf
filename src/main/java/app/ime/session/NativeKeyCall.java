/*
 * Deferred native call whose b() picks a composition or key operation by kind, always against the
 * session's nativeHandle and this token. Kinds 2 and 3 first fetch a snapshot and parse it with
 * InputSnapshotCodec to decide what to send. The default kind invalidates the continuation only
 * for the current generation. NativeBridge results are returned unchanged.
 */
package app.ime.session;

import app.keyboard.settings.InputEngine;
import app.state.Logger2;
import dev.octopus.ime.engine.NativeBridge;

public final class NativeKeyCall extends kb.j_2 implements jb.a_2 {
    public final int kind;
    public final SessionController session;
    public final long token;

    public NativeKeyCall(SessionController session, long token, int kind) {
        super(0);
        this.kind = kind;
        this.session = session;
        this.token = token;
    }

    @Override
    public final Object b() {
        switch (this.kind) {
            case 0:
                return NativeBridge.INSTANCE.clear(this.session.nativeHandle, this.token);
            case 1:
                return NativeBridge.INSTANCE.commitComposition(this.session.nativeHandle, this.token);
            case 2: {
                SessionController controller = this.session;
                // Only MSIME is handled; other engines report UNSUPPORTED_INPUT_BACKEND and return
                // null.
                if (controller.engineType != InputEngine.MSIME) {
                    Logger2.report("UNSUPPORTED_INPUT_BACKEND");
                    return null;
                }
                NativeBridge nativeBridge = NativeBridge.INSTANCE;
                byte[] snapshot = nativeBridge.snapshot(controller.nativeHandle, this.token);
                EngineSnapshot snapshotDecoded = InputSnapshotCodec.parseSnapshot(snapshot);
                // Commits only when the display preedit has text. A non-empty rawLiteral selects
                // commitRawLiteral at the snapshot's revision; otherwise commitComposition is
                // used.
                if (snapshotDecoded.getDisplayPreedit().length() != 0) {
                    String str = snapshotDecoded.rawLiteral;
                    if (str != null && str.length() != 0) {
                        return nativeBridge.commitRawLiteral(controller.nativeHandle, this.token, snapshotDecoded.revision);
                    }
                    return nativeBridge.commitComposition(controller.nativeHandle, this.token);
                }
                // 没有可提交的内容时返回当前快照
                return snapshot;
            }
            case 3: {
                NativeBridge nativeBridge = NativeBridge.INSTANCE;
                SessionController controller = this.session;
                EngineSnapshot snapshotDecoded = InputSnapshotCodec.parseSnapshot(nativeBridge.snapshot(controller.nativeHandle, this.token));
                // Sends key 32 when the parsed preedit has text and 65293 when it is empty, with a
                // final argument of 0. Unlike kind 2, this kind reads preedit rather than
                // getDisplayPreedit() and does not check the engine.
                return nativeBridge.key(controller.nativeHandle, this.token, snapshotDecoded.preedit.length() > 0 ? 32 : 65293, 0);
            }
            case 4: {
                SessionController controller = this.session;
                long handle = controller.nativeHandle;
                // Kind 4 checks for a zero handle first. With handle 0 it reports
                // RESOURCE_NOT_READY and returns null without sending 65288.
                if (handle != 0) {
                    return NativeBridge.INSTANCE.key(handle, this.token, 65288, 0);
                }
                Logger2.report("RESOURCE_NOT_READY");
                return null;
            }
            case 5:
                return NativeBridge.INSTANCE.snapshot(this.session.nativeHandle, this.token);
            case 6:
                return NativeBridge.INSTANCE.invalidateContinuation(this.session.nativeHandle, this.token);
            default: {
                SessionController controller = this.session;
                // Invalidation runs only while generation still equals this token and the handle
                // is non-zero. For example, generation 5 with token 4 does nothing. Exceptions are
                // swallowed, and wa.k_2.a is returned in every case.
                if (controller.generation.get() == this.token) {
                    long handle = controller.nativeHandle;
                    if (handle != 0) {
                        try {
                            NativeBridge.INSTANCE.invalidateContinuation(handle, this.token);
                        } catch (Throwable unused) {
                        }
                    }
                }
                return wa.k_2.a;
            }
        }
    }
}
