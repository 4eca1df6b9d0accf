package app.core;

import android.app.Dialog;

/**
 * The close button of a panel the symbol editor opened (kind 0 the symbol picker, 1 the input
 * panel): dismisses the panel held in the holder, once it is shown.
 */
public final class Context2 extends kb.j_2 implements functions.Consumer {
    public final kb.p_2 panelRef;
    public final int kind;

    public Context2(kb.p_2 panelRef, int kind) {
        super(1);
        this.panelRef = panelRef;
        this.kind = kind;
    }

    @Override
    public final Object a(Object button) {
        Object panel = panelRef.b;
        if (panel instanceof Dialog && ((Dialog) panel).isShowing()) {
            ((Dialog) panel).dismiss();
        }
        return wa.k_2.a;
    }
}
