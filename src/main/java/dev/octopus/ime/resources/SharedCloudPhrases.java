package dev.octopus.ime.resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The HTTP side of the phrase clouds (the personal UC library, its resource reader, the public
 * phrase packs and the personal phrase sync): posts a JSON body to the phrase cloud and reads the
 * envelope {"status": n, "data": value} back. The phrase cloud's base URL is a setting: the system
 * property {@code octopus.phrasecloud.url}, or what {@link #setEndpoint} was given.
 */
public final class SharedCloudPhrases {
    /** Status for a reply that could not be had (network failure, bad envelope). */
    public static final int UNAVAILABLE = 1;
    private static final int MAX_REPLY = 2 * 1024 * 1024;
    private static volatile String endpoint;

    private SharedCloudPhrases() {
    }

    public static void setEndpoint(String url) {
        endpoint = url;
    }

    /** The configured base URL ending in '/', or null when none is set. */
    public static String endpoint() {
        String value = endpoint;
        if (value == null || value.isEmpty()) {
            value = System.getProperty("octopus.phrasecloud.url");
        }
        if (value == null || value.isEmpty()) {
            return null;
        }
        return value.endsWith("/") ? value : value + "/";
    }

    /** The trust check of the platform and the scope check of the caller, asked before each call. */
    public static final class PlatformPolicy {
        public final SharedTrustManager trust;
        public final Object scopeCheck;

        public PlatformPolicy(SharedTrustManager trust, Object scopeCheck) {
            this.trust = trust;
            this.scopeCheck = scopeCheck;
        }

        /** False once the caller's scope check (a Function0 answering Boolean) says the scope is gone. */
        public boolean isCurrent() {
            if (scopeCheck instanceof jb.a_2) {
                Object answer = ((jb.a_2) scopeCheck).b();
                return !(answer instanceof Boolean) || (Boolean) answer;
            }
            return true;
        }
    }

    /** The envelope of one call; status is UNAVAILABLE when nothing usable came back. */
    public static final class Envelope {
        public final int status;
        public final Object data;

        public Envelope(int status, Object data) {
            this.status = status;
            this.data = data;
        }
    }

    public static Envelope post(String route, JSONObject body, Map<String, String> headers) {
        String base = endpoint();
        if (base == null) {
            return new Envelope(UNAVAILABLE, null);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(base + route).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            byte[] payload = (body == null ? new JSONObject() : body).toString().getBytes(StandardCharsets.UTF_8);
            try (OutputStream output = connection.getOutputStream()) {
                output.write(payload);
            }
            int code = connection.getResponseCode();
            InputStream input = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (input == null) {
                return new Envelope(UNAVAILABLE, null);
            }
            JSONObject reply = new JSONObject(new String(readLimited(input), StandardCharsets.UTF_8));
            return new Envelope(reply.getInt("status"), reply.opt("data"));
        } catch (IOException | JSONException | ClassCastException e) {
            return new Envelope(UNAVAILABLE, null);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static byte[] readLimited(InputStream input) throws IOException {
        try (InputStream stream = input) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                if (output.size() + read > MAX_REPLY) {
                    throw new IOException("REPLY_TOO_LARGE");
                }
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        }
    }
}
