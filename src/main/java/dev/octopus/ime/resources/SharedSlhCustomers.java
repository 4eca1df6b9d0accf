package dev.octopus.ime.resources;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

/**
 * The SLH customer client: each request {"op": ..., fields} goes to
 * api/workphone/keyboard/slh/customers/&lt;op&gt; under the account's direct base, with the
 * session id, and comes back as a Reply with an int status (2 is OK), the server's snapshot and
 * the JSON body.
 */
public final class SharedSlhCustomers extends SharedClient {
    public SharedSlhCustomers(String base, String path, String sessionId, BooleanSupplier current) {
        this.transport = new SharedTransport(base, path, Collections.singletonMap("X-Session-Id", sessionId), current);
    }

    /** Sends one request for the given request id. The op names the route. */
    public Reply d(long requestId, String request) {
        try {
            JSONObject body = new JSONObject(request);
            Object op = body.remove("op");
            if (!(op instanceof String) || !((String) op).matches("[a-z_]{1,64}")) {
                return new Reply(12, 0L, null);
            }
            SharedTransport.Result result = transport.post(requestId, "api/workphone/keyboard/slh/customers/" + op, body);
            return new Reply(result.status, result.snapshot, result.bytes());
        } catch (org.json.JSONException e) {
            return new Reply(12, 0L, null);
        }
    }
}
