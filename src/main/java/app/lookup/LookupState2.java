/*
 * Immutable snapshot of one lookup: its scope and result tokens, query, paging counters, matches,
 * optional details and an optional accepted action. copy rebuilds it, using a bit mask to choose
 * for each of three fields whether to keep the state's value or take the argument. Value equality
 * and hashing cover all nine fields.
 */
package app.lookup;

import app.bridge.PluginUtils;
import app.camera2.Utils;
import app.text.StringFormat;
import java.util.Map;

/**
 * The constructor does no null checks; equals and hashCode call methods on scope, query and
 * matches directly, and equals also on result, so these must be non-null.
 */
public final class LookupState2 {

    public final String scope;

    public final String result;

    public final SearchQuery query;

    public final int page;

    public final long total;

    public final boolean more;

    public final Map matches;

    public final Map details;

    public final String acceptedAction;

    public LookupState2(
            String scope,
            String result,
            SearchQuery query,
            int page,
            long total,
            boolean more,
            Map matches,
            Map details,
            String acceptedAction) {
        super();
        this.scope = scope;
        this.result = result;
        this.query = query;
        this.page = page;
        this.total = total;
        this.more = more;
        this.matches = matches;
        this.details = details;
        this.acceptedAction = acceptedAction;
    }

    /**
     * Only result, details and acceptedAction can change; a set bit keeps the state's value and a
     * clear bit takes the argument. Example: mask 258 (2|256) keeps result and acceptedAction and
     * takes details from the argument.
     */
    public static LookupState2 copy(
            LookupState2 state,
            String result,
            Map details,
            String acceptedAction,
            int mask) {
        // Scope, query, page, total, more and matches are always carried over unchanged.
        String scope = state.scope;
        String resultValue;
        if ((mask & 2) != 0) {
            resultValue = state.result;
        } else {
            resultValue = result;
        }
        SearchQuery query = state.query;
        int page = state.page;
        long total = state.total;
        boolean more = state.more;
        Map matches = state.matches;
        Map detailsValue;
        if ((mask & 128) != 0) {
            detailsValue = state.details;
        } else {
            detailsValue = details;
        }
        String accepted;
        if ((mask & 256) != 0) {
            accepted = state.acceptedAction;
        } else {
            accepted = acceptedAction;
        }
        return new LookupState2(scope, resultValue, query, page, total, more, matches, detailsValue, accepted);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LookupState2)) {
            return false;
        }
        LookupState2 that = (LookupState2) other;
        if (!scope.equals(that.scope)) {
            return false;
        }
        if (!result.equals(that.result)) {
            return false;
        }
        if (!query.equals(that.query)) {
            return false;
        }
        if (page != that.page) {
            return false;
        }
        if (total != that.total) {
            return false;
        }
        if (more != that.more) {
            return false;
        }
        if (!matches.equals(that.matches)) {
            return false;
        }
        if (!kb.i_2.a(details, that.details)) {
            return false;
        }
        return kb.i_2.a(acceptedAction, that.acceptedAction);
    }

    @Override
    public final int hashCode() {
        // details and acceptedAction may be null; a null value hashes as 0.
        int h = PluginUtils.hashCombineWithString(scope.hashCode() * 31, 31, result);
        h = (query.hashCode() + h) * 31;
        // Folds page, total and more into the running hash in that order, each with factor 31, so
        // swapping two fields' values changes the result.
        h = StringFormat.hashBoolean(Utils.hashWithLong(StringFormat.hashInt(page, h, 31), 31, total), 31, more);
        h = (matches.hashCode() + h) * 31;
        h = ((details == null ? 0 : details.hashCode()) + h) * 31;
        String accepted = acceptedAction;
        int acceptedHash = 0;
        if (accepted != null) {
            acceptedHash = accepted.hashCode();
        }
        return h + acceptedHash;
    }

    @Override
    public final String toString() {
        // Prints every field with the State( prefix, including the full matches and details maps.
        return "State(scope=" + scope + ", result=" + result + ", query=" + query + ", page=" + page + ", total=" + total + ", more=" + more + ", matches=" + matches + ", details=" + details + ", acceptedAction=" + acceptedAction + ")";
    }
}
