/*
 * Declares the backend that LookupSession cancels and closes. openSession starts an action for a
 * request id and MediaHub, and cancel drops a request by id. The remote and offline lookups
 * default to throwing AccountException with LOOKUP_UNAVAILABLE.
 */
package app.lookup;

import app.media.MediaHub;
import app.octopus.AccountException;

import org.json.JSONObject;

public interface LookupService extends AutoCloseable {
    LookupResult openSession(String action, JSONObject body, long requestId, MediaHub hub);

    void cancel(long requestId);

    default JSONObject lookupRemote(JSONObject body, long requestId, MediaHub hub) throws AccountException {
        throw new AccountException("LOOKUP_UNAVAILABLE");
    }

    default JSONObject lookupOffline(JSONObject body, long requestId, MediaHub hub) throws AccountException {
        throw new AccountException("LOOKUP_UNAVAILABLE");
    }
}
