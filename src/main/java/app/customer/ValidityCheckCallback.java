/*
 * A no-argument check that reports whether the captured request id is still the panel's current
 * generation, by delegating to `SaleDocumentsView.isCurrentGeneration`.
 */
package app.customer;

import app.functions.Action;
import app.runtime.AdaptedFunction;
import app.lambdas.LiveChecks;

public final class ValidityCheckCallback extends AdaptedFunction implements Action {
    public final int kind;
    public final SaleDocumentsView panel;
    public final long requestId;

    public ValidityCheckCallback(SaleDocumentsView panel, long requestId, int kind) {
        // Passes arity 0 together with the owner class, name and signature metadata to
        // AdaptedFunction.
        super(0, LiveChecks.class, "valid",
                "render$valid$16(Ldev/octopus/ime/extension/commerce/DocumentBusinessPanel;J)Z", 0);
        this.kind = kind;
        this.panel = panel;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke() {
        // The result is boxed because `invoke` returns Object.
        return Boolean.valueOf(SaleDocumentsView.isCurrentGeneration(panel, requestId));
    }
}
