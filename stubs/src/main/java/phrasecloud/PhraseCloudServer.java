package phrasecloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the phrase cloud, which can't be had here: the personal ("UC") phrase library of
 * each granted account, the public phrase packs and the personal phrase sync store. A small HTTP
 * server on 127.0.0.1 answering the JSON posts of dev.octopus.ime.resources.SharedUcPhraseManager,
 * SharedUcPhraseReader, SharedPublicPhrases and app.galdezo.SyncPlanner with
 * {"status": n, "data": value} from the data it keeps (the public packs of
 * phrasecloud/public-packs.json, the libraries and sync snapshots in memory, saved to a data
 * directory when one is given). Every library and sync call needs a granted account: the
 * Authorization bearer with its X-Uc-Guid and X-Uc-Saas must be one of the grants given at start
 * (status 2 otherwise). Routes:
 * uc/open, uc/snapshot, uc/commit (edit and import batches, applied once per batch hash),
 * uc/confirm, uc/pack, public/packs, public/pack, cloud/snapshot, cloud/commit, cloud/status.
 *
 * Start: java phrasecloud.PhraseCloudServer PORT [--data DIR] [--grant BEARER:GUID:SAAS]...
 * The app is pointed at it by the setting octopus.phrasecloud.url = http://127.0.0.1:PORT/.
 */
public final class PhraseCloudServer {
    static final String SENTINEL = "00000000-0000-4000-8000-000000000000";
    static final int MAX_PHRASES = 100;
    static final int MAX_GROUPS = 30;

    private final HttpServer server;
    private final Path dataDir;
    private final Map<String, String> grants = new LinkedHashMap<>();
    private final JSONArray packs;
    private final Map<String, JSONObject> libraries = new LinkedHashMap<>();
    private final Map<String, JSONObject> syncStore = new LinkedHashMap<>();

    private PhraseCloudServer(HttpServer server, JSONArray packs, Path dataDir) throws IOException, JSONException {
        this.server = server;
        this.packs = packs;
        this.dataDir = dataDir;
        if (dataDir != null) {
            Files.createDirectories(dataDir);
            load(dataDir.resolve("libraries.json"), libraries);
            load(dataDir.resolve("sync.json"), syncStore);
        }
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the shipped packs. */
    public static PhraseCloudServer start(int port, Path dataDir, List<String> grantSpecs) throws IOException {
        byte[] bytes;
        try (InputStream in = PhraseCloudServer.class.getResourceAsStream("/phrasecloud/public-packs.json")) {
            if (in == null) throw new IOException("phrasecloud/public-packs.json is missing");
            bytes = in.readAllBytes();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        PhraseCloudServer cloud;
        try {
            cloud = new PhraseCloudServer(http, new JSONObject(new String(bytes, StandardCharsets.UTF_8)).getJSONArray("packs"), dataDir);
        } catch (JSONException e) {
            http.stop(0);
            throw new IOException("bad phrase cloud data: " + e.getMessage(), e);
        }
        for (String spec : grantSpecs) {
            cloud.grant(spec);
        }
        http.createContext("/", cloud::handle);
        http.setExecutor(Executors.newFixedThreadPool(2));
        http.start();
        return cloud;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Grants the account BEARER:GUID:SAAS access to its library and sync store. */
    public synchronized void grant(String spec) {
        String[] parts = spec.split(":");
        if (parts.length != 3) throw new IllegalArgumentException("grant is BEARER:GUID:SAAS");
        grants.put(parts[0], parts[1] + ":" + parts[2]);
    }

    public synchronized void revoke(String bearer) {
        grants.remove(bearer);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path data = null;
        List<String> grantSpecs = new ArrayList<>();
        for (int i = 1; i + 1 < args.length; i += 2) {
            if ("--data".equals(args[i])) data = Paths.get(args[i + 1]);
            else if ("--grant".equals(args[i])) grantSpecs.add(args[i + 1]);
        }
        PhraseCloudServer cloud = start(port, data, grantSpecs);
        System.out.println("phrase cloud on http://127.0.0.1:" + cloud.port() + "/");
    }

    // ---- transport

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject reply;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                reply = status(1);
            } else {
                String route = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
                byte[] raw = exchange.getRequestBody().readAllBytes();
                JSONObject body = raw.length == 0 ? new JSONObject() : new JSONObject(new String(raw, StandardCharsets.UTF_8));
                synchronized (this) {
                    reply = route(route, body, exchange);
                }
            }
        } catch (JSONException | RuntimeException e) {
            reply = status(1);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject route(String route, JSONObject body, HttpExchange exchange) throws JSONException {
        switch (route) {
            case "public/packs":
                return ok(new JSONObject().put("packs", packList()).toString());
            case "public/pack": {
                JSONObject pack = packContent(body.getString("id"));
                if (pack == null || pack.getLong("revision") != body.getLong("revision")) return status(4);
                return ok(pack.toString());
            }
            default:
                break;
        }
        String account = account(exchange);
        if (account == null) return status(2);
        switch (route) {
            case "uc/open": {
                        JSONObject library = library(account);
                return ok(new JSONArray().put(true).put(view(library)).toString());
            }
            case "uc/snapshot":
                return ok(view(library(account)).toString());
            case "uc/pack":
                return packState(library(account), body);
            case "uc/commit":
                return commit(library(account), body);
            case "uc/confirm": {
                JSONObject library = library(account);
                JSONObject applied = library.getJSONObject("applied");
                String hash = body.getString("sha256");
                return applied.has(hash) ? ok(applied.getLong(hash)) : status(9);
            }
            case "cloud/snapshot":
                return ok(syncDocument(account, body.getString("ownerKey")).toString());
            case "cloud/commit":
                return syncCommit(account, body);
            case "cloud/status": {
                JSONObject entry = syncEntry(account, body.getString("ownerKey"));
                JSONObject results = entry.getJSONObject("results");
                String requestId = body.getString("requestId");
                return ok(results.has(requestId) ? results.getString(requestId) : JSONObject.NULL);
            }
            default:
                return status(1);
        }
    }

    /** The granted account of the request ("guid:saas"), or null. */
    private String account(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) return null;
        String granted = grants.get(authorization.substring(7));
        String claimed = exchange.getRequestHeaders().getFirst("X-Uc-Guid") + ":"
                + exchange.getRequestHeaders().getFirst("X-Uc-Saas");
        return granted != null && granted.equals(claimed) ? granted : null;
    }

    private static JSONObject status(int status) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("status", status);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    private static JSONObject ok(Object data) {
        JSONObject reply = status(0);
        try {
            reply.put("data", data);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    // ---- public packs

    private JSONArray packList() throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            JSONObject content = packContent(pack.getString("id"));
            list.put(new JSONObject().put("id", pack.getString("id")).put("revision", pack.getLong("revision"))
                    .put("title", pack.getString("title")).put("category", pack.getString("category"))
                    .put("description", pack.getString("description")).put("source", pack.getString("source"))
                    .put("license", pack.getString("license")).put("sha256", content.getString("sha256"))
                    .put("itemCount", pack.getJSONArray("items").length()));
        }
        return list;
    }

    /** A pack's content, its sha256 taken over the items as served. */
    private JSONObject packContent(String id) throws JSONException {
        for (int i = 0; i < packs.length(); i++) {
            JSONObject pack = packs.getJSONObject(i);
            if (!pack.getString("id").equals(id)) continue;
            JSONArray items = new JSONArray();
            JSONArray source = pack.getJSONArray("items");
            for (int j = 0; j < source.length(); j++) {
                JSONObject item = source.getJSONObject(j);
                items.put(new JSONObject().put("id", item.getString("id")).put("version", item.optLong("version", 1))
                        .put("title", item.getString("title")).put("text", item.getString("text")));
            }
            return new JSONObject().put("id", id).put("revision", pack.getLong("revision"))
                    .put("title", pack.getString("title")).put("source", pack.getString("source"))
                    .put("license", pack.getString("license")).put("sha256", sha256Hex(items.toString()))
                    .put("items", items);
        }
        return null;
    }

    // ---- personal library

    private JSONObject library(String account) throws JSONException {
        JSONObject library = libraries.get(account);
        if (library == null) {
            library = new JSONObject()
                    .put("libraryId", sha256Hex("library:" + account))
                    .put("datasetId", UUID.nameUUIDFromBytes(("dataset:" + account).getBytes(StandardCharsets.UTF_8)).toString())
                    .put("revision", 1L)
                    .put("groups", new JSONArray().put(new JSONObject().put("id", SENTINEL).put("name", "未分组")
                            .put("order", 0).put("version", 1)))
                    .put("items", new JSONArray())
                    .put("applied", new JSONObject());
            libraries.put(account, library);
        }
        return library;
    }

    /** Reply for a library view: everything but the applied batch record. */
    private static JSONObject view(JSONObject library) throws JSONException {
        JSONObject copy = new JSONObject(library.toString());
        copy.remove("applied");
        return copy;
    }

    private JSONObject packState(JSONObject library, JSONObject body) throws JSONException {
        if (body.getLong("revision") != library.getLong("revision")) return status(6);
        JSONObject pack = packContent(body.getString("packId"));
        if (pack == null) return status(5);
        Set<String> ids = ids(library.getJSONArray("items"));
        JSONArray imported = new JSONArray();
        JSONArray items = pack.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            String itemId = items.getJSONObject(i).getString("id");
            if (ids.contains(importedId(pack.getString("id"), itemId))) imported.put(itemId);
        }
        return ok(new JSONObject().put("libraryId", library.getString("libraryId"))
                .put("datasetId", library.getString("datasetId")).put("revision", library.getLong("revision"))
                .put("packId", pack.getString("id")).put("packRevision", pack.getLong("revision"))
                .put("packSha256", pack.getString("sha256")).put("importedItemIds", imported)
                .put("availableItems", MAX_PHRASES - library.getJSONArray("items").length())
                .put("availableGroups", MAX_GROUPS - (library.getJSONArray("groups").length() - 1)).toString());
    }

    /**
     * Applies a batch once: a batch whose hash was applied before answers with the revision it
     * produced. Otherwise its revision must be the library's (11 conflict), its content valid
     * (10 invalid) and within the limits.
     */
    private JSONObject commit(JSONObject library, JSONObject body) throws JSONException {
        JSONObject batch = body.getJSONObject("batch");
        String hash = body.getString("sha256");
        if (!hash.equals(sha256Hex(batch.toString()))) return status(10);
        JSONObject applied = library.getJSONObject("applied");
        if (applied.has(hash)) return ok(applied.getLong(hash));
        if (batch.getLong("revision") != library.getLong("revision")) return status(11);
        JSONObject next = new JSONObject(library.toString());
        long revision = library.getLong("revision") + 1;
        boolean valid;
        try {
            valid = "edit".equals(batch.getString("kind"))
                    ? applyEdits(next, new JSONArray(batch.getString("body")), revision)
                    : applyImport(next, new JSONObject(batch.getString("body")), revision);
        } catch (JSONException e) {
            valid = false;
        }
        if (!valid || next.getJSONArray("items").length() > MAX_PHRASES
                || next.getJSONArray("groups").length() - 1 > MAX_GROUPS) {
            return status(10);
        }
        next.put("revision", revision);
        next.getJSONObject("applied").put(hash, revision);
        for (String key : new ArrayList<>(toList(library.names()))) library.remove(key);
        for (String key : toList(next.names())) library.put(key, next.get(key));
        save();
        return ok(revision);
    }

    private static boolean applyEdits(JSONObject library, JSONArray ops, long revision) throws JSONException {
        JSONArray groups = library.getJSONArray("groups");
        JSONArray items = library.getJSONArray("items");
        for (int i = 0; i < ops.length(); i++) {
            JSONObject op = ops.getJSONObject(i);
            String id = op.getString("id");
            switch (op.getString("op")) {
                case "group.upsert":
                    if (SENTINEL.equals(id) || op.getString("name").trim().isEmpty()) return false;
                    upsert(groups, new JSONObject().put("id", id).put("name", op.getString("name"))
                            .put("order", op.getLong("order")).put("version", revision));
                    break;
                case "group.delete":
                    if (SENTINEL.equals(id) || indexOf(groups, id) < 0) return false;
                    groups.remove(indexOf(groups, id));
                    // Phrases of a deleted group fall back to the sentinel group.
                    for (int j = 0; j < items.length(); j++) {
                        if (items.getJSONObject(j).getString("groupId").equals(id)) {
                            items.getJSONObject(j).put("groupId", SENTINEL).put("version", revision);
                        }
                    }
                    break;
                case "phrase.upsert":
                    if (indexOf(groups, op.getString("groupId")) < 0 || op.getString("text").isEmpty()) return false;
                    upsert(items, new JSONObject().put("id", id).put("groupId", op.getString("groupId"))
                            .put("title", op.getString("title")).put("text", op.getString("text"))
                            .put("order", op.getLong("order")).put("version", revision));
                    break;
                case "phrase.delete":
                    if (indexOf(items, id) < 0) return false;
                    items.remove(indexOf(items, id));
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /** Imports the chosen items of a public pack into a group named after the pack. */
    private boolean applyImport(JSONObject library, JSONObject request, long revision) throws JSONException {
        JSONObject pack = packContent(request.getString("packId"));
        if (pack == null || pack.getLong("revision") != request.getLong("packRevision")
                || !pack.getString("sha256").equals(request.getString("packSha256"))) {
            return false;
        }
        JSONArray groups = library.getJSONArray("groups");
        JSONArray items = library.getJSONArray("items");
        String groupId = request.isNull("targetGroupId")
                ? UUID.nameUUIDFromBytes(("pack-group:" + pack.getString("id")).getBytes(StandardCharsets.UTF_8)).toString()
                : request.getString("targetGroupId");
        if (indexOf(groups, groupId) < 0) {
            if (!request.isNull("targetGroupId")) return false;
            long order = 0;
            for (int i = 0; i < groups.length(); i++) order = Math.max(order, groups.getJSONObject(i).getLong("order"));
            groups.put(new JSONObject().put("id", groupId).put("name", pack.getString("title"))
                    .put("order", order + 1).put("version", revision));
        }
        JSONArray wanted = request.getJSONArray("itemIds");
        JSONArray packItems = pack.getJSONArray("items");
        long order = items.length();
        for (int i = 0; i < wanted.length(); i++) {
            JSONObject item = null;
            for (int j = 0; j < packItems.length(); j++) {
                if (packItems.getJSONObject(j).getString("id").equals(wanted.getString(i))) item = packItems.getJSONObject(j);
            }
            if (item == null) return false;
            String id = importedId(pack.getString("id"), item.getString("id"));
            if (indexOf(items, id) >= 0) continue;
            items.put(new JSONObject().put("id", id).put("groupId", groupId).put("title", item.getString("title"))
                    .put("text", item.getString("text")).put("order", ++order).put("version", revision));
        }
        return true;
    }

    private static String importedId(String packId, String itemId) {
        return UUID.nameUUIDFromBytes(("pack-item:" + packId + ":" + itemId).getBytes(StandardCharsets.UTF_8)).toString();
    }

    // ---- personal phrase sync

    private JSONObject syncEntry(String account, String ownerKey) throws JSONException {
        String key = account + "|" + ownerKey;
        JSONObject entry = syncStore.get(key);
        if (entry == null) {
            JSONObject document = new JSONObject().put("revision", 0L).put("ownerKey", ownerKey)
                    .put("groups", new JSONArray().put(new JSONObject().put("id", "ungrouped").put("name", "未分组").put("order", 0)))
                    .put("items", new JSONArray());
            entry = new JSONObject().put("document", document.toString()).put("results", new JSONObject());
            syncStore.put(key, entry);
        }
        return entry;
    }

    private JSONObject syncDocument(String account, String ownerKey) throws JSONException {
        return new JSONObject(syncEntry(account, ownerKey).getString("document"));
    }

    /** Stores a pushed snapshot as the next revision; a push whose request id was seen answers as before. */
    private JSONObject syncCommit(String account, JSONObject body) throws JSONException {
        String ownerKey = body.getString("ownerKey");
        JSONObject entry = syncEntry(account, ownerKey);
        JSONObject results = entry.getJSONObject("results");
        String requestId = body.getString("requestId");
        if (results.has(requestId)) return ok(results.getString(requestId));
        JSONObject current = new JSONObject(entry.getString("document"));
        if (body.getLong("expectedRevision") != current.getLong("revision")) return status(6);
        JSONObject pushed = new JSONObject(body.getString("snapshot"));
        if (!ownerKey.equals(pushed.getString("ownerKey")) || pushed.getJSONArray("items").length() > MAX_PHRASES
                || pushed.getJSONArray("groups").length() > MAX_GROUPS + 1) {
            return status(10);
        }
        JSONObject stored = new JSONObject().put("revision", current.getLong("revision") + 1).put("ownerKey", ownerKey)
                .put("groups", pushed.getJSONArray("groups")).put("items", pushed.getJSONArray("items"));
        entry.put("document", stored.toString());
        results.put(requestId, stored.toString());
        save();
        return ok(stored.toString());
    }

    // ---- helpers

    private static void upsert(JSONArray list, JSONObject value) throws JSONException {
        int index = indexOf(list, value.getString("id"));
        if (index < 0) list.put(value);
        else list.put(index, value);
    }

    private static int indexOf(JSONArray list, String id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(id)) return i;
        }
        return -1;
    }

    private static Set<String> ids(JSONArray list) throws JSONException {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < list.length(); i++) ids.add(list.getJSONObject(i).getString("id"));
        return ids;
    }

    private static List<String> toList(JSONArray names) throws JSONException {
        List<String> list = new ArrayList<>();
        for (int i = 0; names != null && i < names.length(); i++) list.add(names.getString(i));
        return list;
    }

    static String sha256Hex(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte item : digest) builder.append(String.format("%02x", item & 0xff));
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void load(Path file, Map<String, JSONObject> into) throws IOException, JSONException {
        if (!Files.exists(file)) return;
        JSONObject stored = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
        for (String key : toList(stored.names())) into.put(key, stored.getJSONObject(key));
    }

    private void save() {
        if (dataDir == null) return;
        try {
            Files.write(dataDir.resolve("libraries.json"), new JSONObject(libraries).toString().getBytes(StandardCharsets.UTF_8));
            Files.write(dataDir.resolve("sync.json"), new JSONObject(syncStore).toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("phrase cloud: data not saved: " + e.getMessage());
        }
    }
}
