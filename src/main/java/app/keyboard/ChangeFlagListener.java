/*
 * Passes each boolean it receives to the callback of the given CustomerSearchView, skips the call
 * when that callback is null, and returns wa.k_2.a.
 */
package app.keyboard;

import app.customer.MultiStepCallback;

public final class ChangeFlagListener extends kb.j_2 implements jb.l_2 {

    public final int variant;
    public final CustomerSearchView session;

    public ChangeFlagListener(CustomerSearchView extensionSession, int i) {
        super(1);
        this.variant = i;
        this.session = extensionSession;
    }

    @Override
    public final Object a(Object obj) {
        Boolean flag = (Boolean) obj;

        // The callback is read from the view on every call, so a callback set or cleared later on
        // the view takes effect.
        MultiStepCallback callback = session.callback;

        if (callback != null) {
            callback.invoke(flag);
        }
        return wa.k_2.a;
    }
}
