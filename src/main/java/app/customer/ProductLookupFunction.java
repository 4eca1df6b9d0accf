/*
 * Handles two callbacks chosen by kind: for a product extension it starts a search or next-page
 * lookup when a session arrives, and for a commerce view it applies a tab page result or failure.
 * The lookup path bumps the extension's generation, resets pending state, and hands that
 * generation to a ProductLoadingLambda so that its reply can be checked against later lookups. The
 * tab path stores the page or error, then either asks for a refresh or rebuilds the view.
 */
package app.customer;

import app.task.Candidate;
import app.task.CustomerData;
import app.task.SearchRequest;
import dev.octopus.ime.extension.commerce.ProductExtension;

import java.util.Collection;

import jb.Function1;
import kb.Intrinsics;
import kb.Lambda;
import org.json.JSONException;
import org.json.JSONObject;
import wa.Unit;

// Callbacks for tab lookups (kind 0) and product lookups (other kinds).
public final class ProductLookupFunction extends Lambda implements Function1 {
    public final Object owner, state;
    /**
     * For lookup, true forces a fresh search with an empty query. For tab results, true combines
     * the page with the existing items; false makes the page's items replace them.
     */
    public final boolean replace;
    public final Object query;
    public final int kind;

    public ProductLookupFunction(int kind, Object owner, Object state, Object query, boolean replace) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.replace = replace;
        this.query = query;
    }


    @Override
    public Object invoke(Object result) {
        try {
            switch (kind) {
                default:
                    return lookup((CustomerData) result);
                case 0:
                    return request((Listener) result);
            }
        } catch (JSONException exception) {
            throw sneakyThrow(exception);
        }
    }


    private Object lookup(CustomerData session) throws JSONException {
        SearchMode mode = (SearchMode) state;
        ProductExtension extension = (ProductExtension) owner;
        // No lookup is started while a copy is reserved.
        if (extension.copyReserved) {
            return Unit.INSTANCE;
        }

        SearchMode search = SearchMode.SEARCH;
        Candidate expectedProductSelection;
        // SEARCH starts without a selection. Any other mode needs a current selection that the
        // session accepts.
        if (mode == search) {
            expectedProductSelection = null;
        } else {
            expectedProductSelection = extension.productSelection;
            if (expectedProductSelection == null || !session.accepts(expectedProductSelection)) {
                return Unit.INSTANCE;
            }
        }

        SearchRequest dataSourceHolder = this.replace
                ? extension.headerState.startRequest(search, "", true)
                : extension.headerState.startRequest(mode, (String) query, false);
        // A null request from startRequest means nothing is started.
        if (dataSourceHolder == null) {
            return Unit.INSTANCE;
        }

        // Each lookup gets a new generation number, for example 7 becomes 8, and replies carrying
        // an older number are treated as stale.
        long lookupCondition = extension.generation + 1L;
        extension.generation = lookupCondition;
        // Only a new search clears the selection, replaces the lock object and empties the item
        // cache. Paging keeps them.
        if (mode == search) {
            extension.productSelection = null;
            extension.lock = new Object();
            extension.itemCache.clear();
        }
        extension.clearPending();
        extension.dataSource = null;
        ProductExtension.postPending(extension);
        // The generation is checked again after postPending, and nothing is sent if this lookup is
        // no longer current.
        if (!ProductExtension.isCurrentRequest(extension, session, lookupCondition)) {
            return Unit.INSTANCE;
        }
        // The request body JSON comes from the started request, and the mode maps to the search or
        // more request type.
        session.lookup(mode == search ? "search" : "more", new JSONObject((String) dataSourceHolder.body), expectedProductSelection,
                new ProductLoadingLambda(extension, session, lookupCondition, dataSourceHolder, mode, expectedProductSelection));
        return Unit.INSTANCE;
    }

    private Object request(Listener lambdaFunction) {
        ExtensionState session = (ExtensionState) state;
        CommerceView thisObject = (CommerceView) owner;

        // Results that arrive before the view is ready are dropped, and loading is left as it was.
        if (!thisObject.isReady()) {
            return Unit.INSTANCE;
        }

        OrderType query = (OrderType) this.query;
        session.loading = false;

        if (lambdaFunction instanceof Ready) {
            Ready ready = (Ready) lambdaFunction;
            CustomerBusinessPage page = (CustomerBusinessPage) ready.value;
            session.pendingCall = page;
            session.items = this.replace
                    ? xa.k_2.u0((Collection) session.items, page.items)
                    : page.items;
            session.currentState = ready.result;
        } else if (lambdaFunction instanceof FailedResult) {
            String status = ((FailedResult) lambdaFunction).status;
            // LOOKUP_QUERY_TOO_BROAD gets a fixed message and other codes go through cachedTextOf.
            // ready is set only for LOOKUP_UPSTREAM_UNAVAILABLE.
            session.errorMessage = Intrinsics.areEqual(status, "LOOKUP_QUERY_TOO_BROAD")
                    ? "搜索范围过大，请输入更精确的条件。"
                    : CommerceView.cachedTextOf(thisObject, status);
            session.ready = Intrinsics.areEqual(status, "LOOKUP_UPSTREAM_UNAVAILABLE");
        }

        // A successful result for the active tab that leaves the filtered list empty triggers a
        // refresh instead of a rebuild.
        if (query == thisObject.tab && lambdaFunction instanceof Ready && CommerceView.isFilteredEmpty(session)) {
            thisObject.requestRefresh(true);
        } else {
            thisObject.rebuild();
        }
        return Unit.INSTANCE;
    }

    // Rethrows checked JSON errors from the callback body unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original exception propagate unchanged.
        throw (T) thrown;
    }
}
