package app.norvorix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An immutable tenant record. The enabled flag is kept on the object but is not written to the
 * JSON.
 */
public final class NorvoRixTenant {
    public final long tenantId;
    public final String enterpriseSn;
    public final String enterpriseName;
    public final String bizTenantUrl;
    public final boolean enabled;
    public final String bizTenantUnavailableReason;
    public final long bizProductType;
    public final Long bizTenantId;
    public final Long bizUnitId;
    public final String tenantFullName;
    public final String tenantShortName;

    public NorvoRixTenant(long tenantId, String enterpriseSn, String enterpriseName, String bizTenantUrl,
                          boolean enabled, String bizTenantUnavailableReason, long bizProductType,
                          Long bizTenantId, Long bizUnitId, String tenantFullName,
                          String tenantShortName) {
        this.tenantId = tenantId;
        this.enterpriseSn = enterpriseSn;
        this.enterpriseName = enterpriseName;
        this.bizTenantUrl = bizTenantUrl;
        this.enabled = enabled;
        this.bizTenantUnavailableReason = bizTenantUnavailableReason;
        this.bizProductType = bizProductType;
        this.bizTenantId = bizTenantId;
        this.bizUnitId = bizUnitId;
        this.tenantFullName = tenantFullName;
        this.tenantShortName = tenantShortName;
    }

    /**
     * enterpriseSn is put without a NULL fallback, so org.json drops that key when the value is
     * null. The other nullable fields are written as JSONObject.NULL and keep their keys.
     */
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("tenantId", tenantId)
                .put("enterpriseSn", enterpriseSn)
                .put("enterpriseName", enterpriseName != null ? enterpriseName : JSONObject.NULL)
                .put("bizTenantUrl", bizTenantUrl != null ? bizTenantUrl : JSONObject.NULL)
                .put("bizProductType", bizProductType)
                .put("bizTenantUnavailableReason",
                        bizTenantUnavailableReason != null ? bizTenantUnavailableReason : JSONObject.NULL)
                .put("bizTenantId" /*nullable*/,
                        bizTenantId != null ? (Object) bizTenantId : JSONObject.NULL)
                .put("bizUnitId" /*nullable*/,
                        bizUnitId != null ? (Object) bizUnitId : JSONObject.NULL)
                .put("tenantFullName", tenantFullName != null ? tenantFullName : JSONObject.NULL)
                .put("tenantShortName", tenantShortName != null ? tenantShortName : JSONObject.NULL);
    }

    // redacted
    @Override
    public String toString() {
        return "NorvoRixTenant(redacted)";
    }
}
