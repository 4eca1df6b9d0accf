package app.lookup;

import app.octopus.CustomerNavigationSelection;

/**
 * Delivers a customer select that LookupSession accepted: the customer becomes the session's
 * active customer, the one later product requests are sent for, and goes to the caller's callback
 * with no error.
 */
public final class CustomerSelectResult extends kb.j_2 implements app.functions.Callback1 {
    public final LookupSession session;
    public final jb.p_2 callback;

    public CustomerSelectResult(LookupSession session, jb.p_2 callback) {
        super(1);
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final Object a(Object value) {
        CustomerNavigationSelection selection = (CustomerNavigationSelection) value;
        this.session.activeCustomerId = selection.customerId;
        this.callback.g(selection, null);
        return wa.k_2.a;
    }
}
