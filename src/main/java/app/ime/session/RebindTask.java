/*
 * Rebinds the native session to an editor and window, then resets the candidate cache. It proceeds
 * only when the native handle is non-zero and the learning state computed now, learningAllowed
 * together with the stored enabled flag, equals learningActive as captured by the caller; a
 * mismatch reports CONFIGURATION_PRIVACY_CHANGED and returns null. A rejected rebind can be
 * retried once with previousEditorId. On success it records the window id and clears both the
 * pending editor-write claim and the secondary cache.
 */
package app.ime.session;

import dev.octopus.ime.engine.NativeBridge;
import app.http.ActionLambda;
import app.media.MediaHub;
import app.state.Logger2;
import learning.LearningSettings;
import learning.LearningStorage;

public final class RebindTask extends kb.j_2 implements jb.a_2 {
    public final SessionController controller;
    public final boolean learningAllowed;
    public final boolean learningActive;
    public final long editorId;
    public final long editorToken;
    public final long windowId;
    public final Long previousEditorId;

    public RebindTask(SessionController controller, boolean learningAllowed, boolean learningActive, long editorId, long editorToken, long windowId, Long previousEditorId) {
        super(0);
        this.controller = controller;
        this.learningAllowed = learningAllowed;
        this.learningActive = learningActive;
        this.editorId = editorId;
        this.editorToken = editorToken;
        this.windowId = windowId;
        this.previousEditorId = previousEditorId;
    }

    @Override
    public final Object b() {
        boolean enabled;
        SessionController sessionController = this.controller;
        if (sessionController.nativeHandle != 0) {
            Object stored;
            try {
                LearningStorage configStore = sessionController.configStore;
                stored = ((LearningSettings) configStore.read(new ActionLambda(11, configStore))).enabled;
            } catch (Throwable e) {
                stored = new wa.e_2(e);
            }
            // A failed read counts as learning disabled.
            if (stored instanceof wa.e_2) {
                stored = Boolean.FALSE;
            }
            boolean storedValue = ((Boolean) stored).booleanValue();
            // Example: learningAllowed true with a stored false gives enabled false, so a caller
            // that captured learningActive true is refused.
            if (this.learningAllowed && storedValue) {
                enabled = true;
            } else {
                enabled = false;
            }
            if (enabled == this.learningActive) {
                byte[] rebound = null;
                try {
                    rebound = NativeBridge.INSTANCE.rebind(this.controller.nativeHandle, this.editorId, this.editorToken, this.windowId);
                } catch (IllegalStateException e) {
                    if (!kb.i_2.a(e.getMessage(), "STALE_EDITOR")) {
                        throw e;
                    }
                    // The retry needs a non-null previousEditorId; it keeps editorToken and
                    // windowId, swaps only the editor id, and an exception from it propagates.
                    Long previous = this.previousEditorId;
                    if (previous == null) {
                        throw e;
                    }
                    SessionController sessionController2 = this.controller;
                    NativeBridge nativeBridge = NativeBridge.INSTANCE;
                    long handle = sessionController2.nativeHandle;
                    rebound = nativeBridge.rebind(handle, previous, this.editorToken, this.windowId);
                }
                // Reached only after a rebind returns, so a thrown rebind leaves activeWindowId
                // and the cache unchanged.
                this.controller.activeWindowId = this.windowId;
                MediaHub mediaHub = this.controller.candidateCache;
                mediaHub.primary = null;
                ((xa.h_2) mediaHub.secondary).clear();
                return rebound;
            }
            Logger2.failState("CONFIGURATION_PRIVACY_CHANGED");
            return null;
        }
        Logger2.failState("RESOURCE_NOT_READY");
        return null;
    }
}
