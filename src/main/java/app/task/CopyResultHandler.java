/*
 * Handles the status that ends an image copy. If the request is no longer current, it only
 * dismisses the copy session. A failure status goes to CustomerData.handleFailure. Any other
 * status records a successful IMAGE_COPY, completes the controller and passes the status to
 * resultCallback. For COPIED the controller is instead completed with the editor state, and a
 * kind-0 ResumableTask is posted 600 ms later on the input service's main handler; that task
 * completes the controller again only if the same request is still current.
 */
package app.task;

import app.customer.CommerceHandler;
import app.ime.input.CustomerLookup;
import app.ime.input.ImeScope;
import app.ime.input.PendingUpdateRunnable;
import app.octopus.ActionOutcome;
import app.octopus.LookupStatus;
import app.octopus.UiAction;
import comparison.CopySession;
import dev.octopus.ime.service.OctopusInputMethodService;
import java.util.ArrayList;

public final class CopyResultHandler extends kb.j_2 implements jb.l_2 {

    public final CopySession session;
    public final CustomerData controller;
    public final LookupDispatcher owner;
    public final ArrayList items;
    /**
     * requestId, request and scope together identify the request, and isCurrent checks all three
     * before any status is applied.
     */
    public final long requestId;
    public final Candidate request;
    public final ActionListener scope;
    public final CommerceHandler resultCallback;

    public CopyResultHandler(CopySession session, CustomerData controller, LookupDispatcher owner, ArrayList items, long requestId, Candidate keyBinding, ActionListener requestScope, CommerceHandler customerImageHandler) {
        super(1);
        this.session = session;
        this.controller = controller;
        this.owner = owner;
        this.items = items;
        this.requestId = requestId;
        this.request = keyBinding;
        this.scope = requestScope;
        this.resultCallback = customerImageHandler;
    }

    @Override
    public final Object a(Object obj) {
        LookupStatus status = (LookupStatus) obj;
        CustomerData controller = this.controller;
        long requestId = this.requestId;
        Candidate keyBinding = this.request;
        ActionListener requestScope = this.scope;
        boolean current = CustomerData.isCurrent(controller, requestId, keyBinding, requestScope);
        LookupDispatcher dispatcher = controller.dispatcher;
        if (!current) {
            this.session.dismiss();
        } else if (xa.i_2.Y(new LookupStatus[]{LookupStatus.FAILED, LookupStatus.UNSUPPORTED, LookupStatus.REJECTED_OR_UNKNOWN, LookupStatus.STALE}).contains(status)) {
            CustomerData.handleFailure(this.session, this.controller, requestId, keyBinding, requestScope, this.resultCallback, status);
        } else {
            this.controller.notifyAction(UiAction.IMAGE_COPY, ActionOutcome.SUCCESS);
            if (status != LookupStatus.COPIED) {
                this.controller.complete(true);
                // A throw from the callback, including a LinkageError, becomes failSession on the
                // dispatcher instead of escaping this handler.
                try {
                    this.resultCallback.a(status);
                } catch (Exception | LinkageError unused) {
                    dispatcher.failSession(this.controller);
                }
            } else {
                this.controller.completeWith(dispatcher.imeBinding.session.editorState);
                try {
                    this.resultCallback.a(status);
                } catch (Exception | LinkageError unused2) {
                    dispatcher.failSession(this.controller);
                }
                // The holder is shared only with the delayed task, which returns early once its
                // flag is set, so that task completes the controller at most once.
                kb.l_2 boolHolder = new kb.l_2();
                CustomerLookup lookup = this.owner.imeBinding;
                int size = this.items.size();
                ResumableTask resumableTask = new ResumableTask(boolHolder, this.controller, this.requestId, this.request, this.scope, 0);
                OctopusInputMethodService octopusService = lookup.service;
                ImeScope imeScope = lookup.session;
                boolean reportFailures = lookup.reportFailures;
                // After a 600 ms delay, the runnable also receives the item count and the lookup's
                // reportFailures flag.
                octopusService.mainHandler.postDelayed(new PendingUpdateRunnable(octopusService, imeScope, resumableTask, size, reportFailures), 600L);
            }
        }
        return wa.k_2.a;
    }
}
