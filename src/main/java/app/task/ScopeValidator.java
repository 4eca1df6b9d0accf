package app.task;

import jb.Function1;
import kb.Lambda;
import wa.Unit;

/**
 * The failure listener a product LookupSession is built with (ProductExtension, kind 1): a code
 * that says the lookup session's back end or scope can no longer be trusted ends the extension
 * session it serves and shows the matching hint, as RequestCallback does for the request channel.
 */
public final class ScopeValidator extends Lambda implements Function1 {
    public final CustomerData session;
    public final int kind;

    public ScopeValidator(CustomerData session, int kind) {
        super(1);
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object code) {
        CustomerData customerData = this.session;
        // Only a session that still has its lookup session open is failed.
        if (customerData.lookupSession != null) {
            new RequestCallback(customerData.lookupDispatcher, customerData).invoke(code);
        }
        return Unit.INSTANCE;
    }
}
