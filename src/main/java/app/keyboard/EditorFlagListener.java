/*
 * Passes each boolean it receives to the hostState callback of the given ProductLookupView, skips
 * the call when that callback is null, and returns wa.k_2.a.
 */
package app.keyboard;

import app.customer.MultiStepCallback;

public final class EditorFlagListener extends kb.j_2 implements jb.l_2 {

    public final int variant;
    public final ProductLookupView host;

    public EditorFlagListener(ProductLookupView host, int variant) {
        super(1);
        this.variant = variant;
        this.host = host;
    }

    @Override
    public final Object a(Object obj) {
        Boolean isEdit = (Boolean) obj;

        // The callback is read from the host on every call, so a callback set or cleared later on
        // the host takes effect.
        MultiStepCallback multistepDownloadCallback = host.hostState;

        if (multistepDownloadCallback != null)
            multistepDownloadCallback.invoke(isEdit);
        return wa.k_2.a;
    }
}
