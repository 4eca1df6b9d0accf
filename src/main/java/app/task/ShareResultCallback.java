/*
 * Handles the lookup status returned by a share action. It acts only if the session still
 * recognises the request identified by the deadline, target and options captured at construction.
 * For a current request, it clears the pending-share flag, reports a coupon, receipt or statement
 * share outcome, and passes the status on to the wrapped consumer. After a confirmed success, it
 * also dismisses the session.
 */
package app.task;

import app.octopus.ActionOutcome;
import app.octopus.LookupStatus;
import app.octopus.UiAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareResultCallback extends kb.j_2 implements Function1 {
    public final Lambda next;
    public final CustomerData owner;
    public final long deadline;
    public final Candidate target;
    public final ActionListener options;
    public final boolean coupon;
    public final boolean receipt;

    public ShareResultCallback(CustomerData session, boolean coupon, boolean receipt, long j2, Candidate keyBinding, ActionListener shortcutPolicy, Function1 consumer) {
        super(1);
        this.owner = session;
        this.coupon = coupon;
        this.receipt = receipt;
        this.deadline = j2;
        this.target = keyBinding;
        this.options = shortcutPolicy;
        this.next = (Lambda) consumer;
    }

    @Override
    public final Object invoke(Object p0) {
        LookupStatus status = (LookupStatus) p0;
        CustomerData session = this.owner;
        long dStatusFlow = this.deadline;
        Candidate parentKey = this.target;
        ActionListener value = this.options;
        // A stale callback falls through and returns Unit with no effect.
        if (CustomerData.isCurrentRequest(session, dStatusFlow, parentKey, value)) {
            session.sharePending = false;
            // Coupon takes precedence over receipt. Only ACCEPTED_UNCONFIRMED counts as success.
            session.notifyAction(this.coupon ? UiAction.COUPON_SHARE : this.receipt ? UiAction.RECEIPT_SHARE : UiAction.STATEMENT_SHARE, status == LookupStatus.ACCEPTED_UNCONFIRMED ? ActionOutcome.SUCCESS : ActionOutcome.FAILURE);
            Lambda next = this.next;
            LookupDispatcher errorHandler = session.errorHandler;
            // An Exception or LinkageError thrown by the consumer goes to failSession and does not
            // skip the dismiss check.
            try {
                ((Function1) next).invoke(status);
            } catch (Exception | LinkageError e2) {
                errorHandler.failSession(session);
            }
            // The session is dismissed only on success and only while its lifecycle is still open.
            if (status == LookupStatus.ACCEPTED_UNCONFIRMED && session.lifecycle.isOpen()) {
                session.dismiss(false);
            }
        }
        return Unit.INSTANCE;
    }
}
