package app.lookup;

import app.function.Consumer;
import org.json.JSONObject;
import wa.Unit;

/**
 * Fills the body of the customer checks that precede a customer-filtered document search: kind 0
 * for "visible", kind 1 for "profile". Both name the customer of the query.
 */
public final class SearchQueryPayload implements Consumer {
    public final SearchQuery query;
    public final int kind;

    public SearchQueryPayload(SearchQuery query, int kind) {
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object body) {
        try {
            ((JSONObject) body).put("customer", this.query.customer);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
        return Unit.INSTANCE;
    }

    // Rethrows the checked JSONException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
