/*
 * Adapts one LookupSession2 to LookupRemote by passing each call and its generation straight
 * through; cancel maps to advance.
 */
package app.lookup;

import app.platform2.PlatformChannelHandler;
import org.json.JSONException;
import org.json.JSONObject;

public final class LookupFacade implements LookupRemote {

    public final LookupSession2 session;

    public LookupFacade(LookupSession2 session) {
        super();
        this.session = session;
    }

    @Override
    public final void cancel(long generation) { session.advance(generation); }

    @Override
    public final void close() { session.close(); }

    @Override
    public final PlatformChannelHandler fetchRemote(long generation, String type, JSONObject payload) {
        // Always passes detailOnly true, so a search uses the product kinds unless the session is
        // in coupon mode, and customer-only types are rejected.
        return session.runLookup(generation, type, payload, true);
    }

    @Override
    public final String queryRemote(long generation, String id, JSONObject payload, boolean withImages) throws JSONException {
        // Sends a verifyProduct request and returns only its text field; getString throws
        // JSONException if the reply lacks it.
        return session.fetchDetail(generation, payload, id, false, withImages).getString("text");
    }

    @Override
    public final JSONObject fetchLocal(long generation, String id, JSONObject payload) {
        // Returns the whole productDetail reply; no images flag is sent for this kind.
        return session.fetchDetail(generation, payload, id, true, false);
    }
}
