/*
 * Boolean check that tells whether a ProductLookupView request is still current. Every branch asks
 * ProductLookupView.isCurrent with the stored version and callback. Branches 0, 2 and 3 also first
 * require the view's requestToken to equal version; branch 1 and any other value skip that test.
 */
package app.keyboard;

import kotlin.jvm.functions.Function0;

public final class ConditionCheck extends kb.j_2 implements Function0, app.functions.Callback0 {
    public final int branch;
    public final ProductLookupView host;
    public final long version;
    public final Function0 callback;

    /**
     * host, version and callback are the same for every branch; only branch changes which test
     * runs.
     */
    public ConditionCheck(ProductLookupView productHintView, long j, Function0 action, int i) {
        super(0);
        this.branch = i;
        this.host = productHintView;
        this.version = j;
        this.callback = action;
    }

    @Override
    public final Object invoke() {
        ProductLookupView productHintView;
        switch (this.branch) {
            case 0:
                productHintView = this.host;
                // && short-circuits, so isCurrent is not called when requestToken has already
                // changed.
                return Boolean.valueOf(productHintView.requestToken == this.version && ProductLookupView.isCurrent(productHintView, this.version, this.callback));
            case 1:
                productHintView = this.host;
                return Boolean.valueOf(ProductLookupView.isCurrent(productHintView, this.version, this.callback));
            case 2:
                productHintView = this.host;
                return Boolean.valueOf(productHintView.requestToken == this.version && ProductLookupView.isCurrent(productHintView, this.version, this.callback));
            case 3:
                productHintView = this.host;
                return Boolean.valueOf(productHintView.requestToken == this.version && ProductLookupView.isCurrent(productHintView, this.version, this.callback));
            default:
                productHintView = this.host;
                return Boolean.valueOf(ProductLookupView.isCurrent(productHintView, this.version, this.callback));
        }
    }
}
