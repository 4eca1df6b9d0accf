/* Stand-in for the shop back ends (workphone, SLH, SSPD) that the commerce panels query: a local HTTP server answering their routes from shipped data files. */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the back-end stand-in (see BackendServer): the data files it serves, read from a
 * directory or from the backend/ resources shipped beside the classes.
 */
final class BackendData {
    /** The day the data files are written as of: each date in them keeps its age, moved on by the days since (birthdays stay). */
    private static final LocalDate WRITTEN = LocalDate.of(2025, 12, 15);

    final JSONArray shops;
    final JSONArray customers;
    final JSONArray products;
    final JSONArray documents;
    final JSONArray coupons;
    /**
     * The sessions the back ends know, by session id: the account each one is for (providerType,
     * subject, enterpriseSn, accountSetId, shopId; an SSPD one also its clientId). A hand-off
     * session ("handoff": true) only serves the SSPD authorize route, which issues a keyboard
     * session for the same account and adds it here.
     */
    final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();

    private BackendData(JSONArray shops, JSONArray customers, JSONArray products, JSONArray documents, JSONArray coupons,
            JSONArray sessions) throws JSONException {
        this.shops = shops;
        this.customers = customers;
        this.products = products;
        this.documents = documents;
        this.coupons = coupons;
        for (int i = 0; i < sessions.length(); i++) {
            JSONObject session = sessions.getJSONObject(i);
            this.sessions.put(session.getString("sessionId"), session);
        }
    }

    static BackendData load(Path dir) throws IOException {
        try {
            return new BackendData(read(dir, "shops"), read(dir, "customers"), read(dir, "products"), read(dir, "documents"),
                    read(dir, "coupons"), read(dir, "sessions"));
        } catch (JSONException e) {
            throw new IOException("bad data file: " + e.getMessage(), e);
        }
    }

    private static JSONArray read(Path dir, String name) throws IOException, JSONException {
        byte[] bytes;
        if (dir != null) {
            bytes = Files.readAllBytes(dir.resolve(name + ".json"));
        } else {
            try (InputStream in = BackendData.class.getResourceAsStream("/backend/" + name + ".json")) {
                if (in == null) {
                    throw new IOException("missing resource backend/" + name + ".json");
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    out.write(chunk, 0, n);
                }
                bytes = out.toByteArray();
            }
        }
        return (JSONArray) moved(new JSONArray(new String(bytes, StandardCharsets.UTF_8)), ChronoUnit.DAYS.between(WRITTEN, LocalDate.now()));
    }

    private static Object moved(Object value, long days) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            object.keys().forEachRemaining(keys::add);
            for (String key : keys) {
                object.put(key, key.equals("birthday") ? object.get(key) : moved(object.get(key), days));
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                ((JSONArray) value).put(i, moved(((JSONArray) value).get(i), days));
            }
        } else if (value instanceof String && ((String) value).matches("[0-9]{4}-[0-9]{2}-[0-9]{2}.*")) {
            return LocalDate.parse(((String) value).substring(0, 10)).plusDays(days) + ((String) value).substring(10);
        }
        return value;
    }

    JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (value != null && value.equals(item.optString(key, null))) {
                return item;
            }
        }
        return null;
    }
}
