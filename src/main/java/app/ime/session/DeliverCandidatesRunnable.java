/*
 * Posted to the main handler to hand a parsed engine snapshot to its callback, but only if the
 * controller still matches the generation and epochs captured when the request was made and the
 * MSIME input-epoch rule allows it. A refused snapshot that carries a deliveryReceipt goes to the
 * controller's deliverWithReceipt instead; a refused snapshot without one is dropped.
 */
package app.ime.session;

import app.keyboard.settings.InputEngine;

public final class DeliverCandidatesRunnable implements Runnable {
    public final jb.p_2 callback;
    public final long generation;
    public final Long expectedGeneration;
    public final long epoch;
    public final Long expectedEpoch;
    public final SessionController controller;
    public final long token;
    public final EngineSnapshot state;

    public DeliverCandidatesRunnable(SessionController controller, long token, EngineSnapshot state, jb.p_2 callback, long generation, Long expectedGeneration, long epoch, Long expectedEpoch) {
        this.controller = controller;
        this.token = token;
        this.state = state;
        this.callback = callback;
        this.generation = generation;
        this.expectedGeneration = expectedGeneration;
        this.epoch = epoch;
        this.expectedEpoch = expectedEpoch;
    }

    @Override
    public final void run() {
        // These getClass calls act as null checks: a null controller or callback throws
        // NullPointerException before any delivery.
        this.controller.getClass();
        jb.p_2 callback = this.callback;
        callback.getClass();
        InputEngine inputEngine = this.controller.engineType;
        InputEngine msime = InputEngine.MSIME;
        // Under MSIME a snapshot from an older input epoch is only delivered while it carries no text.
        boolean deliverable = true;
        if (inputEngine == msime) {
            long currentToken = this.controller.inputEpoch.get();
            long token = this.token;
            // token is the input epoch captured by EditorWriteTask; e.g. captured 4 while the
            // controller is now at 5 makes a snapshot with commit text undeliverable.
            if (token != currentToken) {
                EngineSnapshot snapshot = this.state;
                if (snapshot.commit.length() != 0 || snapshot.getDisplayPreedit().length() != 0) {
                    deliverable = false;
                }
            }
        }
        if (SessionController.matchesGenerationAndEpochs(this.controller, this.generation, this.expectedGeneration, this.epoch, this.expectedEpoch) && deliverable) {
            // Success passes the snapshot with a null second argument; ErrorReportRunnable uses
            // the reverse shape, a null snapshot with an error code.
            callback.g(this.state, null);
            return;
        }
        if (this.state.deliveryReceipt != null) {
            // A refused snapshot is passed back with false and UnitCallback.backward rather than
            // handed to the callback.
            this.controller.deliverWithReceipt(this.state, false, UnitCallback.backward);
        }
    }
}
