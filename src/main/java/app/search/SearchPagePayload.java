package app.search;

import app.function.Consumer;
import app.lookup.SearchQuery;
import org.json.JSONObject;
import wa.Unit;

/**
 * Fills the body of one "sale_search" page (kind 2): the page number and the query's keyword,
 * customer, period, sort and order. A null customer or date is left out.
 */
public final class SearchPagePayload implements Consumer {
    public final int page;
    public final SearchQuery query;
    public final int kind;

    public SearchPagePayload(int page, SearchQuery query, int kind) {
        this.page = page;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object body) {
        try {
            JSONObject json = (JSONObject) body;
            SearchQuery query = this.query;
            json.put("page", this.page);
            json.put("keyword", query.keyword);
            if (query.customer != null) {
                json.put("customer", query.customer);
            }
            json.put("range", query.range);
            if (query.from != null) {
                json.put("from", query.from);
            }
            if (query.to != null) {
                json.put("to", query.to);
            }
            json.put("sort", query.sort);
            json.put("oldest_first", query.oldest);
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
