/*
 * Wraps a CouponPanel as a no-argument Action that returns isCandidateEligible() on every
 * invocation, so the eligibility is evaluated afresh each time the action is called rather than
 * captured once.
 */
package app.customer;

import app.functions.Action;
import app.lambdas.Lambda;

public final class ResultSupplier extends Lambda implements Action {
    public final int kind;
    public final CouponPanel callback;

    public ResultSupplier(CouponPanel callback, int kind) {
        super(0);
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        return callback.isCandidateEligible();
    }
}
