package dev.octopus.ime.resources;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The HTTP side shared by the back-end clients (SharedSlhCustomers, SharedSlhProducts, SharedSspd,
 * SharedWorkphoneCustomers): posts a JSON body to base + path + route and reads the envelope
 * {"status": "OK" | code, "snapshot": n, "data": {...}} back. Calls are numbered by the caller's
 * generation; cancel(g) aborts every call at or below g and keeps later ones from starting.
 * Replies carry the int statuses the callers switch on (2 is OK). A cancelled or closed call
 * answers UPSTREAM_UNAVAILABLE, not SCOPE_CHANGED: that one is the server's word, on which the
 * lookups drop their cached scope.
 */
public final class SharedTransport {
    static final int OK = 2;
    static final int SCOPE_CHANGED = 6;
    static final int UPSTREAM_UNAVAILABLE = 5;

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .callTimeout(60L, TimeUnit.SECONDS)
            .build();

    private final String root;
    private final Map<String, String> headers;
    private final BooleanSupplier current;
    private final Map<Long, Call> calls = new HashMap<>();
    private long cancelledThrough = Long.MIN_VALUE;
    private boolean closed;

    /** The outcome of one call: the int status, the snapshot the server issued and the body. */
    static final class Result {
        final int status;
        final long snapshot;
        final JSONObject data;

        Result(int status, long snapshot, JSONObject data) {
            this.status = status;
            this.snapshot = snapshot;
            this.data = data;
        }

        byte[] bytes() {
            return data == null ? null : data.toString().getBytes(StandardCharsets.UTF_8);
        }
    }

    SharedTransport(String base, String path, Map<String, String> headers, BooleanSupplier current) {
        String joined = (base == null ? "" : base) + (path == null ? "" : path);
        this.root = joined.endsWith("/") ? joined : joined + "/";
        this.headers = headers;
        this.current = current;
    }

    /** The int status for a code of the envelope, as the callers' switches read it. */
    static int statusOf(String code) {
        switch (code) {
            case "OK":
                return OK;
            case "LOOKUP_SESSION_INVALID":
            case "LOGIN_REQUIRED":
                return 4;
            case "LOOKUP_SCOPE_CHANGED":
                return SCOPE_CHANGED;
            case "LOOKUP_RESULTS_CHANGED":
                return 7;
            case "LOOKUP_INVALID_RESPONSE":
                return 8;
            case "LOOKUP_ACCESS_DENIED":
                return 9;
            case "LOOKUP_IDENTITY_UNAVAILABLE":
                return 11;
            case "LOOKUP_REQUEST_INVALID":
            case "LOOKUP_QUERY_TOO_BROAD":
                return 12;
            default:
                return UPSTREAM_UNAVAILABLE;
        }
    }

    /** The code for an int status, the reverse of statusOf. */
    public static String codeOf(int status) {
        switch (status) {
            case OK:
                return "OK";
            case 4:
                return "LOOKUP_SESSION_INVALID";
            case 3:
            case SCOPE_CHANGED:
            case 10:
                return "LOOKUP_SCOPE_CHANGED";
            case 7:
                return "LOOKUP_RESULTS_CHANGED";
            case 8:
                return "LOOKUP_INVALID_RESPONSE";
            case 9:
                return "LOOKUP_ACCESS_DENIED";
            case 11:
                return "LOOKUP_IDENTITY_UNAVAILABLE";
            case 12:
                return "LOOKUP_REQUEST_INVALID";
            default:
                return "LOOKUP_UPSTREAM_UNAVAILABLE";
        }
    }

    Result post(long generation, String route, JSONObject body) {
        Call call;
        synchronized (this) {
            if (closed || generation <= cancelledThrough) {
                return new Result(UPSTREAM_UNAVAILABLE, 0L, null);
            }
            if (current != null && !current.getAsBoolean()) {
                return new Result(SCOPE_CHANGED, 0L, null);
            }
            Request.Builder request = new Request.Builder().url(root + route)
                    .post(RequestBody.create(body.toString().getBytes(StandardCharsets.UTF_8), JSON));
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    request.header(header.getKey(), header.getValue());
                }
            }
            call = CLIENT.newCall(request.build());
            calls.put(generation, call);
        }
        try (Response response = call.execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            JSONObject envelope;
            try {
                envelope = new JSONObject(text);
            } catch (Exception e) {
                return new Result(8, 0L, null);
            }
            int status = statusOf(envelope.optString("status", "LOOKUP_INVALID_RESPONSE"));
            if (status == OK && !response.isSuccessful()) {
                status = UPSTREAM_UNAVAILABLE;
            }
            synchronized (this) {
                if (closed || generation <= cancelledThrough) {
                    return new Result(UPSTREAM_UNAVAILABLE, 0L, null);
                }
            }
            return new Result(status, envelope.optLong("snapshot", 0L), envelope.optJSONObject("data"));
        } catch (IOException e) {
            synchronized (this) {
                if (closed || generation <= cancelledThrough) {
                    return new Result(UPSTREAM_UNAVAILABLE, 0L, null);
                }
            }
            return new Result(UPSTREAM_UNAVAILABLE, 0L, null);
        } finally {
            synchronized (this) {
                calls.remove(generation, call);
            }
        }
    }

    synchronized void cancel(long generation) {
        cancelledThrough = Math.max(cancelledThrough, generation);
        for (Iterator<Map.Entry<Long, Call>> it = calls.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, Call> entry = it.next();
            if (entry.getKey() <= generation) {
                entry.getValue().cancel();
                it.remove();
            }
        }
    }

    synchronized boolean isCancelled(long generation) {
        return closed || generation <= cancelledThrough;
    }

    synchronized void close() {
        closed = true;
        for (Call call : calls.values()) {
            call.cancel();
        }
        calls.clear();
    }
}
