package dev.octopus.ime.resources;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

/**
 * The workphone customer client: posts a request to api/workphone/&lt;route&gt; under the host the
 * account's serverUrl gives (the part before "/workphone/"), with the session and phone ids, and
 * returns the status, the snapshot and the body as a Reply.
 */
public final class SharedWorkphoneCustomers extends SharedClient {
    public SharedWorkphoneCustomers(String host, String sessionId, String phoneSn, BooleanSupplier current) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("X-Session-Id", sessionId);
        headers.put("X-Phone-Sn", phoneSn);
        this.transport = new SharedTransport(host, "/workphone/", headers, current);
    }

    /** route is relative to api/workphone/, e.g. "customer/list". */
    public Reply d(long requestId, String route, String request) {
        try {
            SharedTransport.Result result = transport.post(requestId, "api/workphone/" + route, new JSONObject(request));
            return new Reply(result.status, result.snapshot, result.bytes());
        } catch (org.json.JSONException e) {
            return new Reply(12, 0L, null);
        }
    }
}
