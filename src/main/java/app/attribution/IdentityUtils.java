package app.attribution;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.identity.IdentityAck;

/** Helpers of the identity flow: tokens, failures, acknowledgement maps and association matching. */
public final class IdentityUtils {
    private static final SecureRandom RANDOM = new SecureRandom();

    private IdentityUtils() {
    }

    /** A fresh unguessable token (32 hex characters). */
    public static String randomToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder out = new StringBuilder(32);
        for (byte b : bytes) {
            out.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return out.toString();
    }

    /** Ends the flow step with the error code IDENTITY_&lt;code&gt;. */
    public static void fail(String code) {
        throw new IllegalStateException("IDENTITY_" + code);
    }

    /**
     * What the host learns of an acknowledgement: the outcome and, when known, revision, epoch and
     * the store operation it answers (under the keys acknowledge reads it back).
     */
    public static Map<String, Object> resultMap(IdentityAck ack) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("ack", ack.outcome.name());
        if (ack.revision != null) {
            result.put("revision", ack.revision);
        }
        if (ack.epoch != null) {
            result.put("epoch", ack.epoch);
        }
        if (ack.operation != null) {
            result.put("storeId", ack.operation.storeId);
            result.put("sequence", ack.operation.sequence);
            result.put("digest", ack.operation.digest);
        }
        return result;
    }

    /**
     * True when both association JSON texts hold the same values, whatever their key order; two
     * nulls match, and text that is not JSON matches only itself.
     */
    public static boolean associationsMatch(String first, String second) {
        if (first == null || second == null) {
            return first == second;
        }
        try {
            return Objects.equals(canonical(new JSONObject(first)), canonical(new JSONObject(second)));
        } catch (JSONException e) {
            return first.equals(second);
        }
    }

    private static Object canonical(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            TreeMap<String, Object> sorted = new TreeMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                sorted.put(key, canonical(object.get(key)));
            }
            return sorted;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            java.util.List<Object> list = new java.util.ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(canonical(array.get(i)));
            }
            return list;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
