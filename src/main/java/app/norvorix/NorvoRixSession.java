package app.norvorix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An immutable session snapshot. All fields are set once in the constructor.
 */
public final class NorvoRixSession {
    public final String sessionId;
    public final long guid;
    public final long saasId;
    public final Long tenantId;
    public final String mobile;
    public final String displayName;
    public final String cid;
    public final Long bizUnitId;
    public final String bizTenantSn;

    /**
     * The userId argument is stored as saasId.
     */
    public NorvoRixSession(String sessionId, long guid, long userId, Long tenantId, String mobile,
                           String displayName, String cid, Long bizUnitId, String bizTenantSn) {
        this.sessionId = sessionId;
        this.guid = guid;
        this.saasId = userId;
        this.tenantId = tenantId;
        this.mobile = mobile;
        this.displayName = displayName;
        this.cid = cid;
        this.bizUnitId = bizUnitId;
        this.bizTenantSn = bizTenantSn;
    }

    /**
     * Null fields are written as JSONObject.NULL, so every key is always present. cid is written
     * under the key "_cid".
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("sessionId", sessionId)
                .put("guid", guid)
                .put("saasId", saasId)
                .put("tenantId" /*nullable*/, tenantId != null ? (Object) tenantId : JSONObject.NULL)
                .put("mobile", mobile != null ? mobile : JSONObject.NULL)
                .put("displayName", displayName != null ? displayName : JSONObject.NULL)
                .put("_cid", cid != null ? cid : JSONObject.NULL)
                .put("bizUnitId",
                        bizUnitId != null ? (Object) bizUnitId : JSONObject.NULL)
                .put("bizTenantSn", bizTenantSn != null ? bizTenantSn : JSONObject.NULL);
    }

    // redacted
    @Override
    public String toString() {
        return "NorvoRixSession(redacted)";
    }
}
