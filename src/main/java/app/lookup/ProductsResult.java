package app.lookup;

import app.octopus.AccountException;
import dev.octopus.ime.resources.SharedSlhCustomers;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The worker handle of the SLH customer and document lookups: hands each request
 * {"op": ..., fields} to the SharedSlhCustomers client under the caller's request id and turns
 * its reply into the data object, or into an AccountException with the status code.
 */
public final class ProductsResult implements ResourceHandle {
    public final SharedSlhCustomers client;

    public ProductsResult(SharedSlhCustomers client) {
        this.client = client;
    }

    public final JSONObject send(JSONObject request, long requestId) throws AccountException {
        SharedSlhCustomers.Reply reply = client.d(requestId, request.toString());
        String code;
        switch (reply.a) {
            case 2:
                code = null;
                break;
            case 3:
            case 6:
            case 10:
                code = "LOOKUP_SCOPE_CHANGED";
                break;
            case 4:
                code = "LOOKUP_SESSION_INVALID";
                break;
            case 7:
                code = "LOOKUP_RESULTS_CHANGED";
                break;
            case 8:
                code = "LOOKUP_INVALID_RESPONSE";
                break;
            case 9:
                code = "LOOKUP_ACCESS_DENIED";
                break;
            case 11:
                code = "LOOKUP_IDENTITY_UNAVAILABLE";
                break;
            case 12:
                code = "LOOKUP_REQUEST_INVALID";
                break;
            default:
                code = "LOOKUP_UPSTREAM_UNAVAILABLE";
                break;
        }
        if (code != null) {
            throw new AccountException(code);
        }
        if (reply.c == null) {
            throw new AccountException("LOOKUP_INVALID_RESPONSE");
        }
        try {
            return new JSONObject(new String(reply.c, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new AccountException("LOOKUP_INVALID_RESPONSE");
        }
    }

    public final JSONObject execute(JSONObject request, long requestId) throws AccountException {
        return send(request, requestId);
    }

    /** Drops the calls of earlier requests, up to and including requestId. */
    public final void cancel(long requestId) {
        client.c(requestId);
    }

    public final void evict(long requestId) {
        cancel(requestId);
    }

    @Override
    public final void close() {
        client.close();
    }
}
