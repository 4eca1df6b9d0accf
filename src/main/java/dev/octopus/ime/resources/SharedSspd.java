package dev.octopus.ime.resources;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

/**
 * The SSPD client: each request {"kind": ..., fields} goes to sspd/native/&lt;kind&gt; under the
 * SSPD base the account names, with the client, session, enterprise, account set and shop ids,
 * and comes back as a Reply with an int status (2 is OK), the snapshot the server issued for the
 * result, and the JSON body.
 */
public final class SharedSspd extends SharedClient {
    private long lastGeneration = Long.MIN_VALUE;
    private long lastSnapshot;

    public SharedSspd(String base, String clientId, String accountSetId, String shopId, String sessionId, String enterpriseSn,
            BooleanSupplier current) {
        this(base, clientId, sessionId, null, enterpriseSn, accountSetId, shopId, current);
    }

    private SharedSspd(String base, String clientId, String sessionId, String accessToken, String enterpriseSn,
            String accountSetId, String shopId, BooleanSupplier current) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("X-Client-Id", clientId);
        headers.put("X-Session-Id", sessionId);
        headers.put("Authorization", accessToken == null ? null : "Bearer " + accessToken);
        headers.put("X-Enterprise-Sn", enterpriseSn);
        headers.put("X-Account-Set-Id", accountSetId);
        headers.put("X-Shop-Id", shopId);
        this.transport = new SharedTransport(base, "", headers, current);
    }

    /** Builds a client from an SSPD entry of the account. */
    public static SharedSspd f(String base, String clientId, String sessionId, String accessToken, String enterpriseSn,
            String accountSetId, String shopId, BooleanSupplier current) {
        return new SharedSspd(base, clientId, sessionId, accessToken, enterpriseSn, accountSetId, shopId, current);
    }

    /** Sends one request for the given generation; kind names the route. */
    public Reply d(long generation, String request) {
        try {
            JSONObject body = new JSONObject(request);
            Object kind = body.remove("kind");
            if (!(kind instanceof String) || !((String) kind).matches("[A-Za-z]{1,64}")) {
                return new Reply(12, 0L, null);
            }
            SharedTransport.Result result = transport.post(generation, "sspd/native/" + kind, body);
            if (result.status == SharedTransport.OK) {
                synchronized (this) {
                    lastGeneration = generation;
                    lastSnapshot = result.snapshot;
                }
            }
            return new Reply(result.status, result.snapshot, result.bytes());
        } catch (org.json.JSONException e) {
            return new Reply(12, 0L, null);
        }
    }

    /** True when the last answered call was this generation with this snapshot, and still stands. */
    public boolean matches(long generation, long snapshot) {
        synchronized (this) {
            if (lastGeneration != generation || lastSnapshot != snapshot) {
                return false;
            }
        }
        return !transport.isCancelled(generation);
    }
}
