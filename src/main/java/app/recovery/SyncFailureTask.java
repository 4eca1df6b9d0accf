package app.recovery;

import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;

/**
 * Posted when an editor-write acknowledgement failed and the engine session was reset: the
 * callback hears ENGINE_ERROR while the snapshot's generation is still the live one.
 */
public final class SyncFailureTask implements Runnable {
    public final SessionController controller;
    public final EngineSnapshot snapshot;
    public final jb.p_2 callback;

    public SyncFailureTask(SessionController controller, EngineSnapshot snapshot, jb.p_2 callback) {
        this.controller = controller;
        this.snapshot = snapshot;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (controller.generation.get() == snapshot.generation) {
            callback.g(null, "ENGINE_ERROR");
        }
    }
}
