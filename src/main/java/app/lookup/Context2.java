package app.lookup;

import app.octopus.ProductCustomerPage;
import functions.ResultCallback;
import wa.Unit;

/**
 * Delivers a customer page that LookupSession accepted: the page becomes the session's last
 * result, so a later "more" continues it, and goes to the caller's callback with no error.
 */
public final class Context2 extends kb.j_2 implements functions.Consumer {
    public final LookupSession session;
    public final ResultCallback callback;

    public Context2(LookupSession session, ResultCallback callback) {
        super(1);
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final Object a(Object value) {
        ProductCustomerPage page = (ProductCustomerPage) value;
        LookupSession session = this.session;
        session.lastResult = page;
        session.lastKeyword = page.keyword;
        this.callback.onResult(page, null);
        return Unit.INSTANCE;
    }
}
