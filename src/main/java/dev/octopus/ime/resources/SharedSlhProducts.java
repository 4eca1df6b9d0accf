package dev.octopus.ime.resources;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The product client of the SLH and workphone back ends. Searches go to
 * api/workphone/keyboard/&lt;slh|workphone&gt;/search (a keyword starts page 1, a null keyword asks
 * for the page after the last one, by the snapshot the server issued), and product detail, text
 * and share preparation to .../detail, .../prepare and .../share. In direct mode the page comes
 * back parsed as a DirectPage; otherwise the body is handed on as JSON.
 */
public final class SharedSlhProducts implements AutoCloseable {

    /** a: status (2 is OK), b: snapshot, c: body as UTF-8, d: the parsed page in direct mode. */
    public static final class Reply {
        public final int a;
        public final long b;
        public final byte[] c;
        public final DirectPage d;

        public Reply(int a, long b, byte[] c, DirectPage d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }

    /** a: page number, b: total, c: hasMore, d: rows. */
    public static final class DirectPage {
        public final long a;
        public final long b;
        public final boolean c;
        public final DirectRow[] d;

        public DirectPage(long a, long b, boolean c, DirectRow[] d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }

    /**
     * a: styleId, b: styleCode, c: styleName, d: sale price, e: login shop inventory,
     * f: thumbnails, g: originals, h: merge position.
     */
    public static final class DirectRow {
        public final String a;
        public final String b;
        public final String c;
        public final String d;
        public final Object e;
        public final DirectImage[] f;
        public final DirectImage[] g;
        public final Object h;

        public DirectRow(String a, String b, String c, String d, Object e, DirectImage[] f, DirectImage[] g, Object h) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
            this.h = h;
        }
    }

    /** a: URL, b: backup URL or null. */
    public static final class DirectImage {
        public final String a;
        public final String b;

        public DirectImage(String a, String b) {
            this.a = a;
            this.b = b;
        }
    }

    private final SharedTransport transport;
    private final String routes;
    private final boolean direct;
    private final String zone;
    private String keyword;
    private long page;
    private long snapshot;

    public SharedSlhProducts(String base, String path, String account, String subject, String zone, String enterpriseSn,
            String accountSetId, String sessionId, String phoneSn, BooleanSupplier current, boolean workphone, boolean direct) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("X-Account", account);
        headers.put("X-Subject", subject);
        headers.put("X-Enterprise-Sn", enterpriseSn);
        headers.put("X-Account-Set-Id", accountSetId);
        headers.put("X-Session-Id", sessionId);
        headers.put("X-Phone-Sn", phoneSn);
        this.transport = new SharedTransport(base, path, headers, current);
        this.routes = "api/workphone/keyboard/" + (workphone ? "workphone" : "slh") + "/";
        this.direct = direct;
        this.zone = zone;
    }

    /** Runs a search for keyword, or with a null keyword the next page of the last search. */
    public Reply f(long scopeVersion, String keyword) {
        JSONObject body = new JSONObject();
        long nextPage;
        try {
            synchronized (this) {
                if (keyword != null) {
                    nextPage = 1L;
                    body.put("keyword", keyword);
                } else {
                    if (this.keyword == null) {
                        return new Reply(7, 0L, null, null);
                    }
                    nextPage = this.page + 1L;
                    body.put("keyword", this.keyword).put("snapshot", this.snapshot);
                }
            }
            body.put("page", nextPage).put("zone", zone);
        } catch (org.json.JSONException e) {
            return new Reply(12, 0L, null, null);
        }
        SharedTransport.Result result = transport.post(scopeVersion, routes + "search", body);
        if (result.status != SharedTransport.OK || result.data == null) {
            return new Reply(result.status == SharedTransport.OK ? 8 : result.status, result.snapshot, null, null);
        }
        synchronized (this) {
            this.keyword = keyword != null ? keyword : this.keyword;
            this.page = result.data.optLong("page", nextPage);
            this.snapshot = result.snapshot;
        }
        DirectPage page = null;
        if (direct) {
            try {
                page = parsePage(result.data);
            } catch (org.json.JSONException e) {
                return new Reply(8, result.snapshot, null, null);
            }
        }
        return new Reply(SharedTransport.OK, result.snapshot, result.bytes(), page);
    }

    private static DirectPage parsePage(JSONObject data) throws org.json.JSONException {
        JSONArray items = data.getJSONArray("items");
        JSONArray positions = data.optJSONArray("mergePositions");
        DirectRow[] rows = new DirectRow[items.length()];
        for (int i = 0; i < rows.length; i++) {
            JSONObject item = items.getJSONObject(i);
            JSONArray images = item.optJSONArray("images");
            java.util.List<DirectImage> thumbs = new java.util.ArrayList<>();
            java.util.List<DirectImage> originals = new java.util.ArrayList<>();
            for (int j = 0; images != null && j < images.length(); j++) {
                JSONObject image = images.getJSONObject(j);
                if (image.has("thumbnailUrl")) {
                    thumbs.add(new DirectImage(image.getString("thumbnailUrl"), optString(image, "thumbnailBackupUrl")));
                }
                if (image.has("originUrl")) {
                    originals.add(new DirectImage(image.getString("originUrl"), optString(image, "originBackupUrl")));
                }
            }
            rows[i] = new DirectRow(item.getString("styleId"), optString(item, "styleCode"), optString(item, "styleName"),
                    optString(item, "salePrice"), item.isNull("shopInventory") ? null : item.get("shopInventory"),
                    thumbs.toArray(new DirectImage[0]), originals.toArray(new DirectImage[0]),
                    positions != null && i < positions.length() ? positions.get(i) : i);
        }
        return new DirectPage(data.getLong("page"), data.getLong("total"), data.getBoolean("hasMore"), rows);
    }

    private static String optString(JSONObject object, String key) {
        return object.isNull(key) ? null : object.optString(key);
    }

    private Reply call(long scopeVersion, String route, JSONObject body, boolean textOnly) {
        SharedTransport.Result result = transport.post(scopeVersion, routes + route, body);
        if (result.status != SharedTransport.OK || result.data == null) {
            return new Reply(result.status == SharedTransport.OK ? 8 : result.status, result.snapshot, null, null);
        }
        byte[] bytes = textOnly ? result.data.optString("text").getBytes(StandardCharsets.UTF_8) : result.bytes();
        return new Reply(SharedTransport.OK, result.snapshot, bytes, null);
    }

    /** The text (or image list when images is set) to send for one product of a page. */
    public Reply i(long scopeVersion, long snapshot, String styleId, boolean images) {
        try {
            return call(scopeVersion, "prepare", new JSONObject().put("snapshot", snapshot).put("styleId", styleId).put("images", images), true);
        } catch (org.json.JSONException e) {
            return new Reply(12, 0L, null, null);
        }
    }

    /** The detail of one product of a page: colours, sizes and stock per cell. */
    public Reply j(String styleId, long scopeVersion, long snapshot) {
        try {
            return call(scopeVersion, "detail", new JSONObject().put("snapshot", snapshot).put("styleId", styleId), false);
        } catch (org.json.JSONException e) {
            return new Reply(12, 0L, null, null);
        }
    }

    /** The share code and shop of one product of a page. */
    public Reply d(String styleId, long scopeVersion, long snapshot) {
        try {
            return call(scopeVersion, "share", new JSONObject().put("snapshot", snapshot).put("styleId", styleId), false);
        } catch (org.json.JSONException e) {
            return new Reply(12, 0L, null, null);
        }
    }

    /** Whether a request with this id may still publish its page. */
    public boolean accepts(long requestId, Object query) {
        return query != null && !transport.isCancelled(requestId);
    }

    /** Cancels every call at or below scopeVersion. */
    public void c(long scopeVersion) {
        transport.cancel(scopeVersion);
    }

    @Override
    public void close() {
        transport.close();
    }
}
