/*
 * Declares the calls a lookup transport offers: local fetch, remote fetch and query. Each is keyed
 * by a request id and an action with a JSON body, and the transport also supports cancel by id and
 * close. submit defaults to always throwing AccountException with LOOKUP_UNAVAILABLE, so an
 * implementation that supports it must override it.
 */
package app.lookup;

import app.octopus.AccountException;
import app.platform2.PlatformChannelHandler;

import org.json.JSONException;
import org.json.JSONObject;

public interface LookupRemote extends AutoCloseable {
    JSONObject fetchLocal(long requestId, String action, JSONObject body) throws AccountException, JSONException;

    PlatformChannelHandler fetchRemote(long requestId, String action, JSONObject body) throws AccountException, JSONException;

    String queryRemote(long requestId, String action, JSONObject body, boolean flag) throws AccountException, JSONException;

    void cancel(long requestId);

    default JSONObject submit(long requestId, String action, JSONObject body) throws AccountException, JSONException {
        throw new AccountException("LOOKUP_UNAVAILABLE");
    }
}
