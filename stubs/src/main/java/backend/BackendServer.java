/* Stand-in for the shop back ends (workphone, SLH, SSPD) that the commerce panels query: a local HTTP server answering their routes from shipped data files. */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Stand-in for the shop back ends the commerce panels talk to (workphone, SLH and SSPD), which
 * can't be had here. A small HTTP server on 127.0.0.1 and the port it is given; it answers the
 * routes the app's clients send (api/workphone/..., api/workphone/keyboard/slh/...,
 * api/workphone/keyboard/&lt;slh|workphone&gt;/..., sspd/native/...) from the data files under
 * backend/ (customers, shops, products with colour x size stock, sales documents, coupons, and
 * the sessions it knows with the account of each), computing each answer from the request and
 * the account of its session. Every answer is an envelope
 * {"status": "OK" | code, "snapshot": n, "data": {...}}; the data of an OK one carries the
 * account's providerType, subject, enterpriseSn and accountSetId.
 *
 * Start: java backend.BackendServer PORT [DATA_DIR]. It speaks plain http; the app takes https
 * back ends only, so it is reached through an https front (see BackendTls): the SLH account names
 * https://127.0.0.1:FRONT/slh/ as its serverUrl / slhDirectBase, and the SSPD hosts the account
 * parser names are tunnelled to the same front by the JVM's https proxy setting.
 */
public final class BackendServer {
    /** The request headers that name the session and the account (the clients' Shared* transports send them). */
    private static final String[] ACCOUNT_HEADERS = {"X-Session-Id", "X-Client-Id", "X-Shop-Id", "X-Enterprise-Sn", "X-Account-Set-Id", "X-Subject"};
    private final HttpServer server;
    private final Routes routes;
    /** The host the image links name (a name the client reaches this server by on 443); null names the request's Host. */
    private volatile String imageHost;

    private BackendServer(HttpServer server, Routes routes) {
        this.server = server;
        this.routes = routes;
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with the shipped data, or dataDir's. */
    public static BackendServer start(int port, Path dataDir) throws IOException {
        return serve(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), dataDir);
    }

    /** The same server speaking https itself (tls as BackendTls.serverContext makes it), for clients that reach 127.0.0.1 directly. */
    public static BackendServer startTls(int port, Path dataDir, SSLContext tls) throws IOException {
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        return serve(server, dataDir);
    }

    private static BackendServer serve(HttpServer server, Path dataDir) throws IOException {
        Routes routes = new Routes(BackendData.load(dataDir));
        BackendServer backend = new BackendServer(server, routes);
        server.createContext("/", backend::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the account should name. */
    public String baseUrl() {
        return (server instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + port() + "/";
    }

    public void setImageHost(String host) {
        this.imageHost = host;
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers one request; an https front (see BackendTls) can hand its exchanges here. */
    public void handle(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod()) && exchange.getRequestURI().getPath().startsWith("/images/")) {
            image(exchange);
            return;
        }
        JSONObject envelope;
        int code;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Routes.Failure("LOOKUP_REQUEST_INVALID");
            }
            JSONObject body;
            try {
                body = new JSONObject(readBody(exchange.getRequestBody()));
            } catch (org.json.JSONException e) {
                throw new Routes.Failure("LOOKUP_REQUEST_INVALID");
            }
            Map<String, String> headers = new HashMap<>();
            for (String name : ACCOUNT_HEADERS) {
                String value = exchange.getRequestHeaders().getFirst(name);
                if (value != null) {
                    headers.put(name, value);
                }
            }
            envelope = routes.dispatch(exchange.getRequestURI().getPath(), body, headers);
            code = 200;
        } catch (Routes.Failure failure) {
            envelope = new JSONObject();
            try {
                envelope.put("status", failure.getMessage());
            } catch (org.json.JSONException ignored) {
            }
            code = failure.getMessage().equals("LOOKUP_REQUEST_INVALID") ? 400
                    : failure.getMessage().equals("LOOKUP_ACCESS_DENIED") ? 403 : 409;
        } catch (RuntimeException e) {
            envelope = new JSONObject();
            try {
                envelope.put("status", "LOOKUP_UPSTREAM_UNAVAILABLE");
            } catch (org.json.JSONException ignored) {
            }
            code = 500;
        }
        String host = imageHost != null ? imageHost : exchange.getRequestHeaders().getFirst("Host");
        byte[] bytes = envelope.toString().replace(Routes.IMAGE_HOST, host != null ? host : "127.0.0.1:" + port())
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A product image: a small PNG in a colour taken from its path (/images/STYLE/COLOUR); a query side=N (last) makes it N px square. */
    private static void image(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        int at = query == null ? -1 : query.indexOf("side=");
        int side = at < 0 ? 64 : Integer.parseInt(query.substring(at + 5));
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(side, side, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = exchange.getRequestURI().getPath().hashCode() & 0xffffff;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int total = 0;
        for (int n; (n = in.read(chunk)) > 0; ) {
            total += n;
            if (total > 1 << 20) {
                throw new Routes.Failure("LOOKUP_REQUEST_INVALID");
            }
            buffer.write(chunk, 0, n);
        }
        return buffer.toString("UTF-8");
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer PORT [DATA_DIR]");
            System.exit(2);
        }
        BackendServer backend = start(Integer.parseInt(args[0]), args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println("backend listening on " + backend.baseUrl());
    }
}
