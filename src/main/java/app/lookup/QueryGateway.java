/*
 * Adapts LookupSession2 to LookupService by forwarding each call to the store.
 */
package app.lookup;

import app.media.MediaHub;
import app.platform2.PlatformChannelHandler;
import jb.Function0;
import kb.Lambda;
import org.json.JSONObject;

public final class QueryGateway implements LookupService {
    public final LookupSession2 store;

    public QueryGateway(LookupSession2 store) { this.store = store; }
    @Override
    public LookupResult openSession(String token, JSONObject json, long generation, MediaHub statusSink) {
        statusSink.getClass();
        // statusSink is only null-checked. The lookup runs with generation, token, json and a
        // false flag, and its two states become the result's JSON and callback.
        PlatformChannelHandler result = store.runLookup(generation, token, json, false);
        return new LookupResult((JSONObject) result.primaryState, (Function0) (Lambda) result.secondaryState);
    }
    @Override
    public void cancel(long requestId) { store.advance(requestId); }
    @Override
    public void close() { store.close(); }
}
