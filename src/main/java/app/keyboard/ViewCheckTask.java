/*
 * Checks whether a product lookup view is still valid for the captured version. It returns false
 * unless the host's requestToken equals version and the host is attached to a window. After that,
 * kind 0 returns true when transferToInput is false and otherwise defers to
 * ProductLookupView.isCurrent. Any other kind reverses that: it returns true when the flag is set
 * and calls isCurrent only when the flag is clear.
 */
package app.keyboard;

import app.functions.Action;
import app.runtime.Lambda;

public final class ViewCheckTask extends Lambda implements Action {
    public final int kind;
    public final ProductLookupView host;
    public final long version;
    /**
     * Decides whether the isCurrent check runs; its meaning flips between kind 0 and the other
     * kinds.
     */
    public final boolean transferToInput;
    public final Action view;

    public ViewCheckTask(ProductLookupView keyboardHost, long j, boolean z, Action action, int i) {
        super(0);
        this.kind = i;
        this.host = keyboardHost;
        this.version = j;
        this.transferToInput = z;
        this.view = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ProductLookupView keyboardHost = this.host;
                // A changed token or a detached host fails at once, before the flag or isCurrent
                // is consulted.
                if (keyboardHost.requestToken != this.version || !keyboardHost.isAttachedToWindow()) {
                    return false;
                }
                if (!this.transferToInput) {
                    return true;
                }
                Action action = this.view;
                return Boolean.valueOf(ProductLookupView.isCurrent(this.host, this.version, action));
            default:
                ProductLookupView keyboardHost2 = this.host;
                if (keyboardHost2.requestToken != this.version || !keyboardHost2.isAttachedToWindow()) {
                    return false;
                }
                if (this.transferToInput) {
                    return true;
                }
                Action action2 = this.view;
                return Boolean.valueOf(ProductLookupView.isCurrent(this.host, this.version, action2));
        }
    }
}
