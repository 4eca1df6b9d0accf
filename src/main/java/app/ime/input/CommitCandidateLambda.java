/*
 * Completion callback for committing a candidate. Given a snapshot and a failure message, it first
 * checks that the editor session which started the commit is still active and current. If so, it
 * applies the result to the editor; if not, it hands the snapshot back to the session controller.
 * In every case it settles the service's pending callback: done is cleared and invoked with false
 * on failure or rejection, but only while done is still the pending one. A successful apply calls
 * resolvePendingCallback instead.
 */
package app.ime.input;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.ime.session.EditorPolicy;
import app.ime.session.EngineSnapshot;
import app.ime.session.SessionController;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CommitCandidateLambda extends kb.j_2 implements Function2, app.functions.Function2 {
    public final OctopusInputMethodService service;
    public final long generation;
    /**
     * Receives a Boolean; in this class it is only ever called with false, and only while it is
     * still service.pendingCallback.
     */
    public final Function1 done;
    public final long endGeneration;
    public final InputConnection connection;
    public final EditorInfo info;
    public final EditorPolicy config;

    public CommitCandidateLambda(OctopusInputMethodService service, long generation, Function1 done, long endGeneration, InputConnection connection, EditorInfo info, EditorPolicy config) {
        super(2);
        this.service = service;
        this.generation = generation;
        this.done = done;
        this.endGeneration = endGeneration;
        this.connection = connection;
        this.info = info;
        this.config = config;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        EngineSnapshot snapshot = (EngineSnapshot) p1;
        String failure = (String) p2;
        // The commit is rejected when the editor described by connection, info and config is no
        // longer active for endGeneration, or when the service has moved to another session id.
        boolean rejected = !OctopusInputMethodService.isSessionActive(this.service, this.endGeneration, this.connection, this.info, this.config) || this.service.sessionId2 != this.generation;
        if(!rejected) {
            this.service.applyEditResult(snapshot, failure);
            if(failure != null) {
                // If a different callback is now pending, that newer callback is resolved and done
                // is not invoked.
                if(this.service.pendingCallback != this.done) {
                    this.service.resolvePendingCallback();
                    return Unit.INSTANCE;
                }
                // pendingCallback is cleared before the call, so done is no longer registered as
                // pending while it runs.
                this.service.pendingCallback = null;
                this.done.invoke(Boolean.FALSE);
            } else this.service.resolvePendingCallback();
        }
        else {
            // A snapshot from a rejected commit is still delivered to the controller, with false
            // and a no-op callback, instead of being applied to the editor.
            if(snapshot != null) {
                SessionController controller = this.service.controller;
                if(controller == null) {
                    // This is Kotlin's lateinit check: it throws if controller was never assigned,
                    // and the following throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                controller.deliverWithReceipt(snapshot, false, NoOpCallback.NO_OP_3);
            }
            if(this.service.pendingCallback != this.done) {
                return Unit.INSTANCE;
            }
            this.service.pendingCallback = null;
            this.done.invoke(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
