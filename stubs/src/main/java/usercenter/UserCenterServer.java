package usercenter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the user centre (the native UC that the keyboard's identity flow talks to), which
 * can't be had here. A small HTTP server on 127.0.0.1 answering the form posts to
 * &lt;base&gt;api.do ("interface=...&amp;params=&lt;json&gt;") from the users, tenants, shops and sessions
 * it keeps (usercenter/users.json, or a data file given at start):
 * ec-confc-ecAuthc-fetchSession, ec-confc-ecAuthc-refreshLogin, ec-confc-ecAuthc-selectTenant
 * (issues a new session for the chosen tenant), ec-confc-ecUserTenant-findAccessibleTenantsBySaas
 * and ec-confc-ecSaasStaff-findCurrentUserShops. Answers are {"code": 0, "success": true,
 * "data": ...} or {"code": 1, "success": false, "msgId": ..., "msg": ...}.
 *
 * Start: java usercenter.UserCenterServer PORT [DATA_FILE]. The host association names
 * http://127.0.0.1:PORT/confc/ as customer.userCenterBaseUrl.
 */
public final class UserCenterServer {
    private final HttpServer server;
    private final Map<Long, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> sessions = new LinkedHashMap<>();

    private UserCenterServer(HttpServer server, JSONObject data) throws JSONException {
        this.server = server;
        JSONArray userList = data.getJSONArray("users");
        for (int i = 0; i < userList.length(); i++) {
            JSONObject user = userList.getJSONObject(i);
            users.put(user.getLong("guid"), user);
        }
        JSONArray sessionList = data.getJSONArray("sessions");
        for (int i = 0; i < sessionList.length(); i++) {
            JSONObject session = sessionList.getJSONObject(i);
            sessions.put(session.getString("sessionId"), session);
        }
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the shipped data, or the data file's. */
    public static UserCenterServer start(int port, Path dataFile) throws IOException {
        byte[] bytes;
        if (dataFile != null) {
            bytes = Files.readAllBytes(dataFile);
        } else {
            try (InputStream in = UserCenterServer.class.getResourceAsStream("/usercenter/users.json")) {
                if (in == null) {
                    throw new IOException("usercenter/users.json is missing");
                }
                bytes = in.readAllBytes();
            }
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        UserCenterServer center;
        try {
            center = new UserCenterServer(http, new JSONObject(new String(bytes, StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            http.stop(0);
            throw new IOException("bad user centre data: " + e.getMessage(), e);
        }
        http.createContext("/confc/api.do", center::handle);
        http.setExecutor(Executors.newFixedThreadPool(2));
        http.start();
        return center;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The userCenterBaseUrl the host association should name. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/confc/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        UserCenterServer center = start(port, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("user centre: " + center.baseUrl());
    }

    /** A refusal with the user centre's message id. */
    static final class Refusal extends Exception {
        final String msgId;

        Refusal(String msgId, String message) {
            super(message);
            this.msgId = msgId;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply = new JSONObject();
        int status = 200;
        try {
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    status = 405;
                    throw new Refusal("external_app_request_invalid", "POST only");
                }
                Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
                String name = form.get("interface");
                JSONObject params = new JSONObject(form.getOrDefault("params", "{}"));
                Object data = dispatch(name, params);
                reply.put("code", 0).put("success", true).put("data", data);
            } catch (Refusal refusal) {
                reply.put("code", 1).put("success", false).put("msgId", refusal.msgId).put("msg", refusal.getMessage());
            } catch (JSONException e) {
                reply.put("code", 1).put("success", false).put("msgId", "external_app_request_invalid")
                        .put("msg", "malformed request");
            }
        } catch (JSONException impossible) {
            status = 500;
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Object dispatch(String name, JSONObject params) throws Refusal, JSONException {
        if (name == null) {
            throw new Refusal("external_app_request_invalid", "no interface");
        }
        JSONObject session = sessions.get(params.optString("sessionId"));
        if (session == null) {
            throw new Refusal("gateway_sessionid_illegal", "session invalid");
        }
        JSONObject user = users.get(session.getLong("guid"));
        if (user == null) {
            throw new Refusal("gateway_sessionid_illegal", "session invalid");
        }
        switch (name) {
            case "ec-confc-ecAuthc-fetchSession":
            case "ec-confc-ecAuthc-refreshLogin":
                return describe(session, user);
            case "ec-confc-ecAuthc-selectTenant": {
                JSONObject tenant = tenantOf(user, Long.parseLong(params.getString("tenantId")));
                if (tenant == null || !tenant.optBoolean("enabled", true)) {
                    throw new Refusal("forbidden", "tenant not accessible");
                }
                JSONObject selected = new JSONObject()
                        .put("sessionId", "s-" + UUID.randomUUID())
                        .put("guid", user.getLong("guid"))
                        .put("tenantId", tenant.getLong("tenantId"));
                sessions.put(selected.getString("sessionId"), selected);
                return describe(selected, user);
            }
            case "ec-confc-ecUserTenant-findAccessibleTenantsBySaas": {
                JSONArray tenants = user.getJSONArray("tenants");
                JSONArray out = new JSONArray();
                for (int i = 0; i < tenants.length(); i++) {
                    JSONObject tenant = new JSONObject(tenants.getJSONObject(i).toString());
                    tenant.remove("shops");
                    tenant.remove("cid");
                    out.put(tenant);
                }
                return out;
            }
            case "ec-confc-ecSaasStaff-findCurrentUserShops": {
                JSONObject tenant = session.isNull("tenantId") ? null : tenantOf(user, session.getLong("tenantId"));
                if (tenant == null) {
                    throw new Refusal("not_admin", "no tenant selected");
                }
                return tenant.optJSONArray("shops") != null ? tenant.getJSONArray("shops") : new JSONArray();
            }
            default:
                throw new Refusal("external_app_request_invalid", "unknown interface " + name);
        }
    }

    /** The session as the client parses it (NorvoRixSession). */
    private static JSONObject describe(JSONObject session, JSONObject user) throws JSONException {
        JSONObject tenant = session.isNull("tenantId") ? null : tenantOf(user, session.getLong("tenantId"));
        return new JSONObject()
                .put("sessionId", session.getString("sessionId"))
                .put("guid", user.getLong("guid"))
                .put("saasId", user.getLong("saasId"))
                .put("tenantId", tenant == null ? JSONObject.NULL : tenant.getLong("tenantId"))
                .put("mobile", user.optString("mobile", null) == null ? JSONObject.NULL : user.getString("mobile"))
                .put("displayName", user.optString("displayName", null) == null ? JSONObject.NULL : user.getString("displayName"))
                .put("_cid", tenant == null ? JSONObject.NULL : tenant.opt("cid"))
                .put("bizUnitId", tenant == null ? JSONObject.NULL : tenant.opt("bizUnitId"))
                .put("bizTenantSn", tenant == null ? JSONObject.NULL : tenant.getString("enterpriseSn"));
    }

    private static JSONObject tenantOf(JSONObject user, long tenantId) throws JSONException {
        JSONArray tenants = user.getJSONArray("tenants");
        for (int i = 0; i < tenants.length(); i++) {
            if (tenants.getJSONObject(i).getLong("tenantId") == tenantId) {
                return tenants.getJSONObject(i);
            }
        }
        return null;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int total = 0;
        for (int n; (n = in.read(chunk)) > 0; ) {
            total += n;
            if (total > 1 << 20) {
                throw new IOException("request too large");
            }
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
