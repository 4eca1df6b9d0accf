/*
 * Wraps, as a zero-argument Kotlin function, the check of whether the panel render identified by
 * renderToken is still the current request; invoke returns the result of
 * CommerceView.isCurrentRequest for this panel and token.
 */
package app.customer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PanelValidityTask extends FunctionReferenceImpl implements Function0, app.functions.Callback0 {
    // Every kind runs the same check.
    public final int kind;
    public final CommerceView panel;
    public final long renderToken;

    public PanelValidityTask(CommerceView panel, long renderToken, int kind) {
        // These arguments only describe the referenced function as metadata; invoke does not use
        // them.
        super(0, kb.h_2.class, "valid",
                "render$valid(Ldev/octopus/ime/extension/commerce/CustomerBusinessPanel;J)Z", 0);
        this.kind = kind;
        this.panel = panel;
        this.renderToken = renderToken;
    }

    @Override
    public final Object invoke() {
        return CommerceView.isCurrentRequest(this.panel, this.renderToken);
    }
}
