package dev.octopus.ime.resources;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import app.compat.CompatUtils;

/**
 * Client of the personal ("UC") phrase library in the phrase cloud, acting with the keyboard's
 * cloud UC grant (bearer, guid, SaaS id). Commands: 0 open the library, 1 send an edit batch,
 * 2 resend the pending batch, 3 confirm whether the pending batch landed, 4 import selected items
 * of a public pack, 5 read what the library holds of a public pack. Batches that change the library
 * (1 and 4) are written to the journal before they are sent, so an unanswered send can be resent or
 * confirmed later. Reply statuses: 0 ok, 1 unavailable, 2 authorization changed, 3 scope changed,
 * 4 read-only, 5-7 rejected before sending (invalid, conflict, denied), 8 unconfirmed,
 * 9 unchanged (the pending batch did not land), 10-12 rejected after sending.
 */
public final class SharedUcPhraseManager implements AutoCloseable {
    public final String bearer;
    public final long guid;
    public final int saasId;
    public final SharedCloudPhrases.PlatformPolicy policy;
    public volatile boolean closed;

    /** Where a batch is kept until its outcome is known. */
    public interface Journal {
        boolean persist(byte[] batch, byte[] sha256);
    }

    public static final class Reply {
        public final int status;
        public final byte[] payload;

        public Reply(int status, byte[] payload) {
            this.status = status;
            this.payload = payload;
        }
    }

    public SharedUcPhraseManager(String bearer, long guid, int saasId, SharedCloudPhrases.PlatformPolicy policy) {
        this.bearer = bearer;
        this.guid = guid;
        this.saasId = saasId;
        this.policy = policy;
    }

    public static Map<String, String> grantHeaders(String bearer, long guid, int saasId) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", "Bearer " + bearer);
        headers.put("X-Uc-Guid", Long.toString(guid));
        headers.put("X-Uc-Saas", Integer.toString(saasId));
        return headers;
    }

    public synchronized Reply execute(int command, long revision, byte[] first, byte[] second, Journal journal) {
        if (closed || !policy.isCurrent()) {
            return new Reply(2, null);
        }
        try {
            JSONObject body = new JSONObject();
            String route;
            boolean revisionReply;
            switch (command) {
                case 0:
                    route = "uc/open";
                    revisionReply = false;
                    break;
                case 5:
                    route = "uc/pack";
                    body.put("revision", revision).put("packId", new String(first, StandardCharsets.US_ASCII));
                    revisionReply = false;
                    break;
                case 1:
                case 4: {
                    JSONObject batch = new JSONObject()
                            .put("kind", command == 1 ? "edit" : "import")
                            .put("revision", revision)
                            .put("body", new String(first, StandardCharsets.UTF_8));
                    byte[] batchBytes = batch.toString().getBytes(StandardCharsets.UTF_8);
                    byte[] hash = sha256(batchBytes);
                    if (journal == null || !journal.persist(batchBytes, hash)) {
                        return new Reply(1, null);
                    }
                    route = "uc/commit";
                    body.put("batch", batch).put("sha256", CompatUtils.bytesToHex(hash));
                    revisionReply = true;
                    break;
                }
                case 2:
                case 3: {
                    if (first == null || second == null || !MessageDigest.isEqual(sha256(first), second)) {
                        return new Reply(8, null);
                    }
                    route = command == 2 ? "uc/commit" : "uc/confirm";
                    body.put("batch", new JSONObject(new String(first, StandardCharsets.UTF_8)))
                            .put("sha256", CompatUtils.bytesToHex(second));
                    revisionReply = true;
                    break;
                }
                default:
                    return new Reply(1, null);
            }
            SharedCloudPhrases.Envelope reply = SharedCloudPhrases.post(route, body, grantHeaders(bearer, guid, saasId));
            if (closed || !policy.isCurrent()) {
                return new Reply(2, null);
            }
            if (reply.status != 0) {
                return new Reply(reply.status, null);
            }
            if (revisionReply) {
                long committed = ((Number) reply.data).longValue();
                return new Reply(0, ByteBuffer.allocate(8).putLong(committed).array());
            }
            return new Reply(0, String.valueOf(reply.data).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new Reply(1, null);
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    static byte[] sha256(byte[] value) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("SHA-256").digest(value);
    }
}
