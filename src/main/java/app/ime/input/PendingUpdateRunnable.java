/*
 * Guards its work twice. Before the callback, it checks the scope's identity and validity. After
 * the callback, it checks the service's binding, session and connection state.
 */
package app.ime.input;

import app.customer.BackgroundJob;
import app.keyboard.CandidateBar;

import dev.octopus.ime.service.OctopusInputMethodService;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs the callback of a still-pending, valid scope, then hands the value and a background job to
 * the candidate bar if the scope's session and connection are still current.
 */
public final class PendingUpdateRunnable implements Runnable {
    public final OctopusInputMethodService service;
    public final ImeScope session;
    public final Lambda callback;
    public final int value;
    public final boolean flag;

    public PendingUpdateRunnable(
            OctopusInputMethodService service,
            ImeScope session,
            Function0 callback,
            int value,
            boolean flag) {
        this.service = service;
        this.session = session;
        this.callback = (Lambda) callback;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int i = OctopusInputMethodService.INITIAL_MODE_FLAG;
        OctopusInputMethodService service = this.service;
        // The run is dropped once another scope, or none, is pending, or when this scope is no
        // longer valid.
        if (service.pendingRequest != this.session || !service.isSessionValid(this.session)) {
            return;
        }
        ((Function0) this.callback).invoke();
        // After the callback, no request may still be pending. The binding, the session id, the
        // current input connection and the reuse check must all still match this scope.
        if (service.pendingRequest == null
                && service.bindingReady
                && service.sessionId == this.session.sessionId
                && service.getCurrentInputConnection() == this.session.connection
                && service.isReusable(this.session)) {
            CandidateBar bar = service.candidateView;
            if (bar != null) {
                BackgroundJob job = new BackgroundJob(service, this.session, this.flag, 5);
                Integer boxed = this.value;
                // The bar keeps the value paired with a job for this scope; its toolbar and layout
                // are then rebuilt to show them.
                bar.englishCandidates = new Pair(boxed, job);
                bar.rebuildToolbar();
                bar.updateLayout();
            }
        }
    }
}
