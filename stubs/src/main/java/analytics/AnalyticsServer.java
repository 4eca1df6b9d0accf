package analytics;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the usage-analytics collector, which can't be had here. A small HTTP server on
 * 127.0.0.1: POST /analytics/events takes one event as the keyboard builds it (AnalyticsTask:
 * epoch, event login|usage|plugin_action, scene, platform, productVersion, systemVersion, model,
 * datetime, and for plugin actions action and outcome; slh/sspd accounts add scheme, issuer,
 * sessionId, subject, enterpriseSn, accountSetId, shopId, nativeTenantId, directBase), checks it
 * and keeps it; GET /analytics/events lists what was kept. Answers {"status": "OK"} or
 * {"status": "INVALID_EVENT", "field": ...} with 400.
 *
 * Start: java analytics.AnalyticsServer PORT; the analytics client is pointed at
 * http://127.0.0.1:PORT/analytics/events.
 */
public final class AnalyticsServer {
    private static final Set<String> EVENTS = Set.of("login", "usage", "plugin_action");
    private static final String[] REQUIRED = {"epoch", "event", "scene", "platform", "productVersion", "systemVersion",
            "model", "datetime"};

    private final HttpServer server;
    private final List<JSONObject> events = new ArrayList<>();

    private AnalyticsServer(HttpServer server) {
        this.server = server;
    }

    public static AnalyticsServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        AnalyticsServer collector = new AnalyticsServer(http);
        http.createContext("/analytics/events", collector::handle);
        http.setExecutor(Executors.newSingleThreadExecutor());
        http.start();
        return collector;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String eventsUrl() {
        return "http://127.0.0.1:" + port() + "/analytics/events";
    }

    /** The events kept so far, oldest first. */
    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        AnalyticsServer collector = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("analytics: " + collector.eventsUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                JSONArray list = new JSONArray();
                for (JSONObject event : events()) {
                    list.put(event);
                }
                reply = new JSONObject().put("status", "OK").put("events", list).toString();
            } else if ("POST".equals(exchange.getRequestMethod())) {
                JSONObject event;
                try {
                    event = new JSONObject(readBody(exchange.getRequestBody()));
                } catch (JSONException e) {
                    event = null;
                }
                String missing = event == null ? "body" : check(event);
                if (missing != null) {
                    status = 400;
                    reply = new JSONObject().put("status", "INVALID_EVENT").put("field", missing).toString();
                } else {
                    synchronized (this) {
                        events.add(event);
                    }
                    reply = new JSONObject().put("status", "OK").toString();
                }
            } else {
                status = 405;
                reply = "{\"status\":\"METHOD_NOT_ALLOWED\"}";
            }
        } catch (JSONException e) {
            status = 500;
            reply = "{\"status\":\"ERROR\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The first missing or wrong field, or null for a well-formed event. */
    private static String check(JSONObject event) {
        for (String field : REQUIRED) {
            if (!(event.opt(field) instanceof String) || event.optString(field).isEmpty()) {
                return field;
            }
        }
        if (!EVENTS.contains(event.optString("event"))) {
            return "event";
        }
        if (!event.optString("datetime").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) {
            return "datetime";
        }
        if ("plugin_action".equals(event.optString("event"))
                && (!(event.opt("action") instanceof String) || !(event.opt("outcome") instanceof String))) {
            return "action";
        }
        return null;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int total = 0;
        for (int n; (n = in.read(chunk)) > 0; ) {
            total += n;
            if (total > 1 << 16) {
                throw new IOException("event too large");
            }
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
