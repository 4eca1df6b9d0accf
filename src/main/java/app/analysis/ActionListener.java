package app.analysis;

import java.net.HttpURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import app.norvorix.NorvoRixSession;

/**
 * One class for two small lambdas, chosen by kind: kind 13 decodes a user-centre session object (the
 * form NorvoRixSession.toJson writes: sessionId, guid, saasId, tenantId, mobile, displayName, _cid,
 * bizUnitId, bizTenantSn; nullable keys may hold JSON null) into a NorvoRixSession; kind 14 disconnects
 * an HTTP connection when run. app.analysis.SessionDecoder and app.compat.IndexedCall are the decoder
 * under the names other callers use.
 */
public class ActionListener implements Runnable, jb.a_2 {
    public final int kind;
    public final Object target;

    public ActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 13: the decoded session. A missing required key throws JSONException. */
    public Object execute() throws JSONException {
        JSONObject json = (JSONObject) target;
        return new NorvoRixSession(json.getString("sessionId"), json.getLong("guid"), json.getLong("saasId"),
                optLong(json, "tenantId"), optString(json, "mobile"), optString(json, "displayName"),
                optString(json, "_cid"), optLong(json, "bizUnitId"), optString(json, "bizTenantSn"));
    }

    /** execute() for NorvoRixConnection, whose caller keeps a NorvoRixException apart from other failures. */
    public Object compute() throws JSONException, app.norvorix.NorvoRixException {
        return execute();
    }

    @Override
    public Object b() {
        try {
            return execute();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** Kind 14: disconnects the connection. */
    @Override
    public void run() {
        ((HttpURLConnection) target).disconnect();
    }

    private static Long optLong(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getLong(key);
    }

    private static String optString(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getString(key);
    }
}
