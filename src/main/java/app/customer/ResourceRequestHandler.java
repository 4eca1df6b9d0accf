/*
 * Serves image loads by key through the owning view's sale controller, reading its session and
 * scope on each call; it either signals null to the callback and returns a fixed outcome, or hands
 * the load to the session.
 */
package app.customer;

import app.keyboard.ImageLoader2;
import app.task.Candidate;
import app.task.CustomerData;
import jb.a_2;
import jb.l_2;

public final class ResourceRequestHandler implements ImageLoader2 {
    public final SaleDocumentsView owner;

    public ResourceRequestHandler(SaleDocumentsView stateHost) {
        owner = stateHost;
    }

    @Override
    public final a_2 load(final String key, final l_2 imageReady) {
        final SalesLookupController controller = owner.saleRepository;
        final CustomerData session = controller.session;
        final Candidate env = controller.scope;
        // With no scope, or when the session reports it unavailable, a fixed Outcome is returned.
        if (env == null) {
            imageReady.a(null);
            return Outcome.NO_SCOPE_RESULT;
        }
        if (!session.isAvailable(env)) {
            imageReady.a(null);
            return Outcome.UNAVAILABLE_RESULT;
        }
        // The RecordsTask carries the same controller, scope and callback that were checked above.
        return session.loadImage(env, key, new RecordsTask(controller, env, imageReady));
    }
}
